/*
 * Pairs a list of configs with one equipment-model record, and every field has a default, so the
 * whole bean can be built with no arguments; each instance gets its own new empty configs list.
 */
package com.evvevik.player.bean

import java.util.ArrayList

data class SportsDataBean(
    val configs: ArrayList<Config> = arrayListOf(),
    val equipModelInfo: EquipModelInfo = EquipModelInfo()
) {
    /**
     * defaultValue and name can be changed after construction; id cannot.
     */
    data class Config(
        var defaultValue: String = "",
        var name: String = "",
        val id: String = ""
    )

    data class EquipModelInfo(
        val isClean: Int = 0,
        val isElectromagneticControl: Int = 0,
        val id: String = "",
        val communicationProtocol: Int = 0,
        val showResistance: Int = 0,
        val isFatBurningRate: Int = 0,
        val maxResistance: Int = 0,
        val minResistance: Int = 0
    )
}

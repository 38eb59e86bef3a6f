/*
 * Models a device's sports setup as a replaceable list of named, string-valued configs plus one
 * immutable equipment-model record; every property has a default, so an instance can be built with
 * no arguments.
 */
package com.evvevik.heartrate.bean

data class DeviceSportsDataBean(
    var configs: ArrayList<Config> = arrayListOf<Config>(),
    val equipModelInfo: EquipModelInfo = EquipModelInfo(),
) {
    data class Config(
        var defaultValue: String = "",
        var name: String = "",
        val id: String = "",
    )

    /**
     * Flags and limits are plain Ints that default to zero, so an unset resistance range reads as
     * 0 to 0.
     */
    data class EquipModelInfo(
        val isClean: Int = 0,
        val isElectromagneticControl: Int = 0,
        val id: String = "",
        val communicationProtocol: Int = 0,
        val showResistance: Int = 0,
        val isFatBurningRate: Int = 0,
        val maxResistance: Int = 0,
        val minResistance: Int = 0,
    )
}

/*
 * Pairs a medal tip with a level tip and an integer type; every field has a default, so an
 * instance can be built with no arguments.
 */
package com.evvevik.common.bean

data class UpgradeAndMedalBean(
    var medalTipDataDTO: MedalTipDataDTO = MedalTipDataDTO(),
    var type: Int = 0,
    val levelTipDataDTO: LevelTipDataDTO = LevelTipDataDTO(),
) {
    data class MedalTipDataDTO(
        val activateCover: String = "",
        val name: String = "",
        val remark: String = ""
    )

    data class LevelTipDataDTO(
        var level: Int = 0,
        val exclusives: List<Exclusive> = listOf()
    ) {
        data class Exclusive(
            val `val`: String = "",
            val cover: String = "",
            val name: String = ""
        )
    }
}

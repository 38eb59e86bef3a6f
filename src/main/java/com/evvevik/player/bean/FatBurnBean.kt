package com.evvevik.player.bean

/**
 * Defaults describe an in-progress state: isFinish 0, tipType 0 shows no tip.
 */
data class FatBurnBean(
    var totalMeritRate: Float = 0f, //总燃脂率
    var meritRate: Float = 0f, //燃脂率
    var flameNum: Int = 0,//累加的火焰点数量
    var isFinish: Int = 0, //0：进行中 1：已结束
    var tipType: Int = 0, //0：空 1：速度过快 2：提速
    var tipText: String = "", //提示文字
    var endTime: Int = 0
)

package com.evvevik.player.bean

/**
 * 排行榜 - 我的消耗
 */
data class RankingMyConsumeBean constructor(
    var nickname: String = "",
    var avatar: String = "",
    var data: Double = 0.0
)

/*
 * Wraps a list of ranking entries with its total, a single separate entry, and race status and
 * target.
 */
package com.evvevik.player.bean

data class RankingBean constructor(
    val rankBOList: List<RankBO> = emptyList(),
    val total: Int = 0,
    val rankBO: RankBO? = null,
    val raceStatus: Int = 0,
    val raceTarget: Int = 0,
) {
    data class RankBO constructor(
        val userId: String = "",
        val nickname: String = "",
        val avatar: String = "",
        val avatarBox: String = "",
        var data: String = "",
        val isRobot: Int = 0,
        var rank: Int = 0,
    ) : Comparable<RankBO> {
        /**
         * Sorts larger data first, comparing truncated Ints, so "5.9" and "5.1" tie; non-numeric
         * data throws NumberFormatException.
         */
        override fun compareTo(other: RankBO): Int {
            return other.data.toDouble().toInt() - data.toDouble().toInt()
        }
    }
}

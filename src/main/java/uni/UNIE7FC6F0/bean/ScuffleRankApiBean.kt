/*
 * Holds a competition ranking response: a list of ranked entries, a total count, one separate
 * entry, and race status and target integers, with every field defaulted so an empty instance can
 * be built.
 */
package uni.UNIE7FC6F0.bean

/**
 * 竞技排行数据
 */
data class ScuffleRankApiBean(
    var rankBOList: List<RankListBean> = emptyList(),
    var total: Int = 0,
    var rankBO: RankListBean = RankListBean(),
    var raceStatus: Int = 0,
    var raceTarget: Int = 0,
) {
    /**
     * One ranked participant, with progress stored in data and nested race details whose isFinish
     * defaults to 0, meaning unfinished.
     */
    data class RankListBean(
        var userId: String = "",
        var nickname: String = "",
        var avatar: String = "",
        var avatarBox: String = "",
        var data: Float = 0f,//进度
        var isRobot: Int = 0,
        var rank: Int = 0,
        var raceRankDataBO: RaceRankDataBO = RaceRankDataBO()

    )

    /**
     * 排名详细
     */
    data class RaceRankDataBO(
        var raceTime: Int = 0,
        var avgSpeed: String = "",
        var isFinish: Int = 0//0:未完成 1完成
    )
}

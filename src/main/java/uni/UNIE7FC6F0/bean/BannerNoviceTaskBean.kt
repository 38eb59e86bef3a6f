package uni.UNIE7FC6F0.bean

/**
 * @param completedNum Int 完成任务数量
 * @param total Int 总任务数量
 */
data class BannerNoviceTaskBean(
    val total: Int = 0,
    val completedNum: Int = 0,
    val isComplete: Boolean = false,
    val isShow: String = "",
)

/*
 * Mutable holder of one race's data in phase groups: countdown, race progress with workout
 * figures, and result.
 */
package uni.UNIE7FC6F0.bean

data class ScuffleDataBean(
    // 准备阶段
    var isCountdown: Int = 0,
    var countdownSeconds: Int = 0,

    // 比赛阶段
    var raceStatus: Int = 0,
    var raceTime: Int = 0,
    var userRaceTime: Int = 70,
    // 工况
    var kcal: Float = 0f,
    var distance: Int = 0,
    var avgSpeed: String = "",
    //结果出来阶段
    var isFinish: Int = 1,
    var rank: Int = 1,
)

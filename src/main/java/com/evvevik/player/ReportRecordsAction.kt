/*
 * Ends the sport session with the given time, the report rank and the challenge fragment's current
 * rank.
 */
package com.evvevik.player

import com.evvevik.player.utils.TrainTypeEnum

class ReportRecordsAction(
    private val activity: VideoPlayerActivity,
    private val time: Long,
    private val reportRank: Int,
) : Function0<Unit> {
    override fun invoke() {
        // Unlike the exit feedback path, video courses also pass the course id here, and the
        // device id defaults to "0".
        activity.topAndReportFragment.finishSport(activity.mViewModel.deviceDetailBean.value?.id ?: "0", activity.EQUIPMENT_ID, if (activity.playerEnum == TrainTypeEnum.LIVE || activity.playerEnum == TrainTypeEnum.LIVE_RECORD || activity.playerEnum == TrainTypeEnum.VIDEO){activity.courseId}else{""}, time, reportRank, activity.challengeRankFragment.getCurrentRank())
    }
}

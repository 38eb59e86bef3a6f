/*
 * Runs after exit feedback is pushed, logging a click event with the feedback text and then
 * finishing the sport session.
 */
package com.evvevik.player

import com.evvevik.player.utils.TrainTypeEnum
import com.evvevik.track.tagClick

class ExitFeedbackCallback(
    private val activity: VideoPlayerActivity,
    private val content: String,
) : Function0<Unit> {
    override fun invoke() {
        tagClick("btn_play_end_cause", hashMapOf("course_id" to activity.courseId , "control_resul" to content))
        // The device id falls back to "0", and the course id is passed only for live and
        // live-record players.
        activity.topAndReportFragment.finishSport(activity.mViewModel.deviceDetailBean.value?.id ?: "0", activity.EQUIPMENT_ID, if (activity.playerEnum == TrainTypeEnum.LIVE || activity.playerEnum == TrainTypeEnum.LIVE_RECORD){activity.courseId}else{""})
    }
}

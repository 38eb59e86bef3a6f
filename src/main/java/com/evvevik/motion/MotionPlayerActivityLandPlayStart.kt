/*
 * Handles the landscape start click: it switches the activity to its pause-status UI, then records
 * a tracking click for the landscape play page.
 */
package com.evvevik.motion

import com.evvevik.track.tagClick

/**
 * 播放开始点击
 */
internal class MotionPlayerActivityLandPlayStart(private val activity: MotionPlayerActivity) :
    () -> Unit {

    override fun invoke() {
        activity.pauseStatusUi()
        tagClick("btn_play_start", "page_course_landscape_play")
    }
}

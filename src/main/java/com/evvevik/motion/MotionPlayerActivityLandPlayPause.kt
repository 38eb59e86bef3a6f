/*
 * Handles the landscape play/pause click: it resumes playback through the activity, then records a
 * tracking click for the landscape play page.
 */
package com.evvevik.motion

import com.evvevik.track.tagClick

/**
 * 播放暂停点击
 */
internal class MotionPlayerActivityLandPlayPause(private val activity: MotionPlayerActivity) :
    () -> Unit {

    override fun invoke() {
        activity.onPlayerResume()
        tagClick("btn_play_pause", "page_course_landscape_play")
    }
}

/*
 * Triggers the finish action only when voice playback ends; the start callback is ignored.
 */
package com.evvevik.heartrate.heart

import com.evvevik.heartrate.algorithm.HeartCourseVoicePlayback

class PlaybackCompletionVoiceListener(
    private val finishAction: () -> Unit
) : HeartCourseVoicePlayback.PlayingListener {
    override fun onVoiceStart() = Unit

    override fun onVoiceEnd() {
        finishAction()
    }
}

/*
 * Adapts course voice playback callbacks to a speak listener, forwarding start, done and error
 * one-to-one with a null argument each time.
 */
package com.evvevik.heartrate.heart

import com.evvevik.common.utils.SimpleSpeakManager
import com.evvevik.heartrate.algorithm.HeartCourseVoicePlayback

class NormalCourseNoticeListener(
    private val listener: SimpleSpeakManager.SpeakListener
) : HeartCourseVoicePlayback.PlayListener {
    override fun onStart() {
        listener.onStart(null)
    }

    override fun onDone() {
        listener.onDone(null)
    }

    override fun onError() {
        listener.onError(null)
    }
}

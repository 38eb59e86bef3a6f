/*
 * Handles a video playback failure on the UI thread by pausing the assessment video session and
 * passing the failure to the device fragment.
 */
package com.evvevik.heartrate.heart

class VideoFailureHandler(private val activity: HeartTrainActivity) : () -> Unit {
    override fun invoke() {
        activity.runOnUiThread {
            // Once training is ending, the failure is ignored.
            if (activity.isEndingTrain) return@runOnUiThread
            activity.assessmentVideoSession.pause()
            activity.deviceFragment.handleVideoPlaybackFailure()
        }
    }
}

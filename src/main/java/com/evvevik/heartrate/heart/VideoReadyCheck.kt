/*
 * Reports whether assessment video playback may start. The activity must allow it, no video
 * failure may be pending, and the device fragment must report the device ready.
 */
package com.evvevik.heartrate.heart

class VideoReadyCheck(private val activity: HeartTrainActivity) : () -> Boolean {
    override fun invoke(): Boolean {
        return activity.videoPlaybackStartAllowed &&
            !activity.deviceFragment.isVideoFailurePending &&
            activity.deviceFragment.isAssessmentVideoDeviceReady()
    }
}

/*
 * Sends the user's exit feedback for the course with type 1, handing over an ExitFeedbackCallback
 * for the same text.
 */
package com.evvevik.player

class ExitFeedbackHandler(
    private val activity: VideoPlayerActivity,
) : Function1<String, Unit> {
    override fun invoke(content: String) {
        activity.mViewModel.pushExitFeedback(activity.courseId, content, 1, ExitFeedbackCallback(activity, content))
    }
}

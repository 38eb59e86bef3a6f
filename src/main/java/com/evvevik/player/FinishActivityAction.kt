/*
 * Action that only closes the player activity, used as a callback.
 */
package com.evvevik.player

class FinishActivityAction(
    private val activity: VideoPlayerActivity,
) : Function0<Unit> {
    override fun invoke() {
        activity.finish()
    }
}

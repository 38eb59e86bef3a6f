/*
 * Wraps a finish action so that it runs each time this object is invoked.
 */
package com.evvevik.heartrate.heart

internal class PlaybackCompletionFinishCaller(
    private val finishAction: () -> Unit
) : () -> Unit {
    override fun invoke() {
        finishAction()
    }
}

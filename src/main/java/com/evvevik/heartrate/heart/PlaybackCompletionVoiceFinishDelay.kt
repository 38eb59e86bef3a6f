/*
 * Suspends four seconds, then finishes; cancellation during the delay skips the finish action.
 */
package com.evvevik.heartrate.heart

import kotlinx.coroutines.delay

internal suspend fun playCompletionVoiceFinishDelay(finishAction: () -> Unit) {
    delay(4_000L)
    finishAction.invoke()
}

/*
 * Suspends the calling coroutine sixty seconds, then dismisses the activity's loading dialog.
 */
package com.evvevik.heartrate.heart

import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

private suspend fun HeartCourseDetailsActivity.dismissLoadingAfterDelay() {
    delay(60000.milliseconds)
    loadingDialog.dismiss()
}

/*
 * On a sport-connect error, shows the failure dialog and clears the pending connect. It also
 * closes the loading dialog, but only if it is showing.
 */
package com.evvevik.heartrate.heart

class SportConnectFailureHandler(
    private val activity: HeartCourseDetailsActivity,
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        activity.failDialog.show()
        activity.clearPendingSportConnect()
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss()
        }
    }
}

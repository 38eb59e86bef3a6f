/*
 * Takes the back dialog's integer result and ends training on the activity only when the result is
 * 1.
 */
package com.evvevik.heartrate.heart

class BackDialogResultHandler(private val activity: HeartTrainActivity) : (Int) -> Unit {
    override fun invoke(result: Int) {
        if (result == 1) {
            activity.confirmExitTraining()
        }
    }
}

/*
 * Intercepts back presses while enabled and shows the activity's end-training dialog instead of
 * leaving the screen.
 */
package com.evvevik.device.sportviews

import androidx.activity.OnBackPressedCallback

internal class EndTrainBackPressedCallback(
    private val activity: DeviceTrainActivity
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        activity.endTrainDialog.show()
    }
}

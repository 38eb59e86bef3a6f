/*
 * Every system back press opens the activity's end-training dialog instead of leaving the screen;
 * it is created enabled.
 */
package com.evvevik.device.sportviews

import androidx.activity.OnBackPressedCallback

class BackPressedHandler(private val activity: DeviceTrainActivity) :
    OnBackPressedCallback(
        true
    ) {
    override fun handleOnBackPressed() {
        //结束运动
        activity.endTrainDialog.show()
    }
}

/*
 * Permission-result callback that opens the food scan camera for the stored record date, but only
 * when every requested permission was granted. Partly or fully denied results do nothing.
 */
package com.evvevik.common.utils

import android.content.Context

internal class FlutterUtilsFoodScanCameraCallback(
    private val context: Context,
    private val recordDate: String
) : (Boolean, List<String>, List<String>) -> Unit{
    override fun invoke(
        allGranted: Boolean,
        grantedList: List<String>,
        deniedList: List<String>
    ) {
        if (allGranted) {
            FlutterUtils.startFoodScanCamera(
                context,
                recordDate
            )
        }
    }

}

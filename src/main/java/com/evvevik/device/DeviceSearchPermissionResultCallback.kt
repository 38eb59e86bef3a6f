/*
 * After the device permission request, opens the app settings page whenever not every permission
 * was granted.
 */
package com.evvevik.device

import com.evvevik.common.utils.goToAppSetting

class DeviceSearchPermissionResultCallback(
    private val activity: DeviceSearchActivity
) : (Boolean, List<String>, List<String>) -> Unit {

    override fun invoke(
        allGranted: Boolean,
        grantedList: List<String>,
        deniedList: List<String>
    ) {
        if (!allGranted) activity.goToAppSetting()
    }
}

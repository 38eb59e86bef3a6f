/*
 * Handles a button press from the permission bottom sheet. The type argument picks what to fix:
 * missing runtime permissions are requested, while location or Bluetooth sends the user to the
 * matching system settings screen. For each of the three handled types, the activity's
 * isCheckPermission becomes true and showPermissionError becomes false.
 */
package com.evvevik.device

import com.evvevik.common.dialog.PermissionBottomDialog
import com.evvevik.common.utils.PermissionUtils
import com.evvevik.common.utils.goToAppBlueSetting
import com.evvevik.common.utils.goToAppLocationSetting

class DeviceSearchPermissionDialogListener(
    private val activity: DeviceSearchActivity
) : (PermissionBottomDialog, Int, Int) -> Unit {

    override fun invoke(
        dialog: PermissionBottomDialog,
        which: Int,
        type: Int
    ) {
        //允许权限弹窗
        if (which == 1) {
            // A type outside these three constants leaves both flags untouched.
            when (type) {
                PermissionBottomDialog.TYPE_PERMISSION -> {
                    // The request is made only if part of permissionsDevice is still missing. The
                    // flags below are set either way, and the result goes to
                    // DeviceSearchPermissionResultCallback.
                    if (PermissionUtils.lacksPermission(
                            activity,
                            PermissionUtils.permissionsDevice
                        )
                    ) {
                        PermissionUtils.requestPermissions(
                            activity, PermissionUtils.permissionsDevice,
                            result = DeviceSearchPermissionResultCallback(activity)
                        )
                    }
                    activity.isCheckPermission = true
                    activity.showPermissionError = false
                }
                PermissionBottomDialog.TYPE_LOCATION -> {
                    activity.goToAppLocationSetting()
                    activity.isCheckPermission = true
                    activity.showPermissionError = false
                }
                PermissionBottomDialog.TYPE_BLUETOOTH -> {
                    activity.goToAppBlueSetting()
                    activity.isCheckPermission = true
                    activity.showPermissionError = false
                }
            }
        }
    }
}

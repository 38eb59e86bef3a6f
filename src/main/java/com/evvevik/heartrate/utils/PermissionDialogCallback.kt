/*
 * Permission-dialog click handler. It opens the app's Bluetooth settings through the helper's
 * Activity only when buttonId is 1 and the type is TYPE_BLUETOOTH; every other click is ignored.
 */
package com.evvevik.heartrate.utils

import com.evvevik.common.dialog.PermissionBottomDialog
import com.evvevik.common.utils.goToAppBlueSetting

internal class PermissionDialogCallback(
    private val helper: HeartTrainingStartCheckHelper,
) : (PermissionBottomDialog, Int, Int) -> Unit {
    override fun invoke(
        dialog: PermissionBottomDialog,
        buttonId: Int,
        type: Int,
    ) {
        if (buttonId == 1 && type == PermissionBottomDialog.TYPE_BLUETOOTH) {
            helper.activity.goToAppBlueSetting()
        }
    }
}

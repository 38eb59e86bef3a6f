/*
 * Handles a click on the scale data dialog and ignores the position. Each click does only the
 * first step that applies. If permissions are missing, it requests them. Otherwise, if Bluetooth
 * is closed, it opens it. Otherwise it opens ScaleUserDataActivity with the device's protocol.
 * After granting a permission, the user must tap again.
 */
package com.evvevik.device.healthviews

import android.view.View
import androidx.core.os.bundleOf
import com.cc.control.BluetoothManager
import com.evvevik.common.CommonApp
import com.evvevik.common.utils.openBluetooth
import com.evvevik.common.utils.PermissionUtils
import com.v.base.utils.goActivity

internal class ScaleDataDialogClickListener(
    private val activity: FatScaleActivity
) : (View, Int) -> Unit {

    override fun invoke(view: View, position: Int) {
        if (PermissionUtils.lacksPermission(activity, PermissionUtils.permissionsDevice)) {
            PermissionUtils.requestPermissions(activity, PermissionUtils.permissionsDevice)
        } else if (BluetoothManager.isBluetoothClosed()) {
            activity.openBluetooth()
        } else CommonApp.mCommonViewModel.getDevice("41")?.run {
            activity.goActivity(
                ScaleUserDataActivity::class.java, bundleOf("communicationProtocol" to communicationProtocol)
            )
        }
    }
}

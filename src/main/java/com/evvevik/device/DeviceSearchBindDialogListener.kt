/*
 * Click handler for a hint dialog owned by the device search screen.
 */
package com.evvevik.device

import com.evvevik.common.RouterConstant
import com.evvevik.common.dialog.HintDialog

class DeviceSearchBindDialogListener(
    private val activity: DeviceSearchActivity
) : (HintDialog, Int) -> Unit {

    override fun invoke(dialog: HintDialog, which: Int) {
        dialog.dismiss()
        // Only which == 1 navigates; any other button just closes the dialog.
        if (which == 1) {
            RouterConstant.RouterHealthDeviceListActivity().go(activity.mContext, "3")
        }
    }
}

/*
 * Closes the hint dialog on any button; only which == 1 then routes to the health device list,
 * passing "3".
 */
package com.evvevik.device

import com.evvevik.common.RouterConstant
import com.evvevik.common.dialog.HintDialog

class DeviceSearchFatDialogListener(
    private val activity: DeviceSearchActivity
) : (HintDialog, Int) -> Unit {

    override fun invoke(dialog: HintDialog, which: Int) {
        dialog.dismiss()
        //跳转健康设备列表
        if (which == 1) {
            RouterConstant.RouterHealthDeviceListActivity().go(activity.mContext, "3")
        }
    }
}

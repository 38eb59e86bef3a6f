/*
 * Handles the device property hint dialog: index 0 closes the player, and any other index requests
 * the device property again.
 */
package com.evvevik.player

import com.cc.control.bean.DevicePropertyBean
import com.evvevik.common.dialog.HintDialog

class DevicePropertyDialogHandler(
    private val activity: VideoPlayerActivity,
    private val propertyBean: DevicePropertyBean,
) : Function2<HintDialog, Int, Unit> {
    override fun invoke(dialog: HintDialog, index: Int) {
        dialog.dismiss()
        if (index == 0) {
            activity.finish()
        } else {
            activity.getDeviceProperty(propertyBean)
        }
    }
}

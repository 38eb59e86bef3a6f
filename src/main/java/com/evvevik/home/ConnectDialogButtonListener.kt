/*
 * Handles the two buttons of the connect-device dialog. Index 0 posts a stop-auto flag on the
 * LiveDataBus, closes the dialog and opens the live page with no device. Index 1 starts the device
 * connect flow for the live action's equipment type and hands its result to
 * ConnectDialogDeviceNameCallback.
 */
package com.evvevik.home

import android.app.Activity
import com.cc.control.LiveDataBus
import com.cc.control.bean.StopAutoBean
import com.evvevik.common.dialog.HintDialog
import com.evvevik.common.utils.goConnect
import com.evvevik.track.tagClick

/**
 * 连接设备弹窗按钮点击回调。`0`=不连接直接进直播、`1`=直接连接（走设备列表 goConnect 流程）
 */
internal class ConnectDialogButtonListener(private val homeFragment: HomeNewFragment) :
    (HintDialog, Int) -> Unit {

    override fun invoke(dialog: HintDialog, index: Int) {
        // Any other index does nothing and leaves the dialog open.
        when (index) {
            0 -> {
                LiveDataBus.postValue("STOP_AUTO_KEY", StopAutoBean(true))
                dialog.dismiss()
                homeFragment.goLiveActivity(homeFragment.mLiveActionBean)
                "btn_connectDevicePopVue_disconnection".tagClick()
            }

            // Throws if mContext is not an Activity or mLiveActionBean is null. The dialog is
            // dismissed right after goConnect is called, not after the connect callback runs.
            1 -> {
                //直接连接
                "btn_connectDevicePopVue_connect".tagClick()
                (homeFragment.mContext as Activity).goConnect(homeFragment.mLiveActionBean!!.equipTypeId) { deviceName, deviceState ->
                    ConnectDialogDeviceNameCallback(homeFragment).invoke(
                        deviceName,
                        deviceState
                    )
                }
                dialog.dismiss()
            }
        }
    }
}

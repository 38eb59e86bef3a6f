/*
 * Handles the two buttons of the device-connect dialog. Index 0 posts a StopAutoBean(true) on the
 * "STOP_AUTO_KEY" bus, closes the dialog and, when sportType equals 3, opens the live screen.
 * Index 1 starts a connection for the current device's productId, with
 * ConnectDialogGoConnectCallback as the callback. Any other index does nothing.
 */
package com.evvevik.home

import android.app.Activity
import com.cc.control.LiveDataBus
import com.cc.control.bean.StopAutoBean
import com.evvevik.common.dialog.HintDialog
import com.evvevik.common.utils.goConnect
import com.evvevik.track.tagClick

class ConnectDialogClickListener(private val dispose: HomeFragmentDataDispose) :
    (HintDialog, Int) -> Unit {
    override fun invoke(dialog: HintDialog, position: Int) {
        when (position) {
            //取消
            0 -> {
                LiveDataBus.postValue("STOP_AUTO_KEY", StopAutoBean(true))
                dialog.dismiss()
                //跳转到正在上课页面
                if (dispose.sportType == 3) {
                    dispose.goLiveActivity(dispose.mLiveActionBean)
                }
                tagClick("btn_connectDevicePopVue_disconnection")
            }
            //连接
            1 -> {
                tagClick("btn_connectDevicePopVue_connect")
                (dispose.mContext as Activity).goConnect(dispose.currentDeviceBean.productId, true, ConnectDialogGoConnectCallback(dispose))
                dialog.dismiss()
            }
            else -> {}
        }
    }

}

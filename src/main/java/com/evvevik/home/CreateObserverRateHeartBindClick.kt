/*
 * Handles button clicks from the device-bind dialog.
 */
package com.evvevik.home

import com.evvevik.common.RouterConstant
import com.evvevik.home.dialog.DialogRateHeartBind

//设备绑定弹窗-点击回调-前往绑定
class CreateObserverRateHeartBindClick(private val rateDialog: DialogRateHeartBind) : (DialogRateHeartBind, Int) -> Unit{
    override fun invoke(bind: DialogRateHeartBind, i: Int) {
        // Only index 1 opens device selection, using the stored rateDialog's context rather than
        // the dialog passed in, and any other index is ignored.
        if (i==1){
            //设备绑定
            RouterConstant.RouterSelectDeviceActivity().go(
                rateDialog.context,
                "100"
            )
        }
    }
}

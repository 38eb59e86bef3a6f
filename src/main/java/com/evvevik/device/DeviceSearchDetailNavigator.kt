/*
 * Opens the detail view for a device record once a path string arrives.
 */
package com.evvevik.device

import com.cc.control.bean.DeviceListBean
import androidx.core.os.bundleOf
import com.evvevik.common.link.AppLinkManger
import com.evvevik.common.utils.isFourDevice
import com.v.base.utils.goActivity

class DeviceSearchDetailNavigator(
    private val recordBean: DeviceListBean.Records,
    private val activity: DeviceSearchActivity
) : (String) -> Unit {

    override fun invoke(it: String) {
        // Products that pass isFourDevice go through AppLinkManger with the received path; all
        // others ignore the path and open DeviceConnectSuccessActivity with the record under
        // "bean".
        if (recordBean.productId.isFourDevice()) {
            AppLinkManger.goPath(activity.mContext, it)
        } else {
            activity.mContext.goActivity(
                DeviceConnectSuccessActivity::class.java,
                bundleOf("bean" to recordBean)
            )
        }
    }
}

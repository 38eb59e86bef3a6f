/*
 * Opens the scale user-data screen when the scale reports data. The activity's isDataProcess flag
 * makes this a one-shot action, and the record's communication protocol is passed as the route
 * argument.
 */
package com.evvevik.device.healthviews

import android.content.Context
import com.cc.control.bean.DeviceListBean
import com.cc.control.scale.DeviceScaleListener
import com.evvevik.common.RouterConstant

class FatScaleDataListener : DeviceScaleListener {

    private var activity: FatScaleActivity
    private var record: DeviceListBean.Records

    constructor(activity: FatScaleActivity, record: DeviceListBean.Records) {
        this.activity = activity
        this.record = record
    }

    override fun onDataProcess(weightStr: String) {
        // Clearing the flag before navigating means repeated callbacks skip navigation while it
        // stays false.
        if (activity.isDataProcess) {
            activity.isDataProcess = false
            RouterConstant.RouterScaleUserDataActivity()
                .go(activity.mContext as Context, record.communicationProtocol)
        }
    }

}

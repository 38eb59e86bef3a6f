/*
 * Callbacks carrying connection refresh state, a connected device's mac and name, and a nullable
 * OTA bean.
 */
package com.evvevik.device.listener

import com.evvevik.common.bean.DeviceOtaVerBean

interface FragmentDeviceListener {

    fun onConnectStatusListener(isRefresh: Boolean)

    fun onConnectBeanListener(mac: String,name: String)

    fun onOtaBeanListener(bean: DeviceOtaVerBean?)

}

/*
 * Stateless singleton that passes the device's product, communication protocol, OTA protocol and
 * relation id to BluetoothManager.initProperty.
 */
package com.evvevik.home

import com.cc.control.BluetoothManager
import com.cc.control.bean.DeviceBean

object CreateObserverInitPropertyCallback : (DeviceBean) -> Unit {
    override fun invoke(bean: DeviceBean) {
        //初始化蓝牙相关 初始化服务协议
        BluetoothManager.initProperty(bean.productId, bean.communicationProtocol, bean.otaProtocol,bean.deviceUserRelId)
    }
}

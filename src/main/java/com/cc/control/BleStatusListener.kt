/*
 * Handles link changes reported by the stack. Any status other than 16 counts as a disconnect. On
 * a disconnect it unregisters this listener, marks the stored device bean as disconnected,
 * publishes a DeviceConnectBean through LiveDataBus and the device status listener, and writes a
 * log line.
 */
package com.cc.control

import com.cc.control.bean.DeviceConnectBean
import com.cc.control.bean.DevicePropertyBean
import com.inuker.bluetooth.library.Constants
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener

class BleStatusListener : BleConnectStatusListener() {
    override fun onConnectStatusChanged(mac: String, status: Int) {


        if (status != 16) {
            // 取消监听
            BluetoothManager.client.unregisterConnectStatusListener(mac, this)

            val connectBean: DevicePropertyBean =
                BluetoothManager.getConnectBean(mac, false)
            connectBean.isConnect = false
            // The event carries false for connected but keeps the stored type, name and
            // autoConnect.
            val deviceConnectBean = DeviceConnectBean(
                mac,
                connectBean.type,
                connectBean.name,
                false, connectBean.autoConnect
            )
            LiveDataBus.postValue("CONNECT_BEAN_KEY", deviceConnectBean)
            BluetoothManager.mDeviceStatusListener?.invoke(deviceConnectBean)
            writeToFile(
                "MRKBLE",
                "[CONNECT_STATUS] type=${connectBean.type} name=${connectBean.name} peripheral=$mac status=$status statusText=${Constants.getStatusText(status)} reason=底层回调设备断连 trigger=PASSIVE_STACK"
            )
        }
    }
}

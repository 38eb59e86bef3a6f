package com.evvevik.common.utils

import android.content.Context
import com.cc.control.BluetoothManager
import com.evvevik.common.RouterConstant
import com.v.log.util.logI

/**
 * Routes a Bluetooth connect request: devices that BluetoothManagerUtils counts as IoT for the
 * given communicationType go to the scanning screen, while all others go straight to
 * BluetoothManager.connect.
 */
object BluetoothConnectJumpTo {
    /**
     * @param isUser 是否用户手动操作的
     */
    fun jump(context: Context, mac: String, type: String, name: String, isUser: Boolean = true, communicationType: Int = 0): Boolean {
        //iot类设备跳转到扫描页重新扫描连接
        return if (BluetoothManagerUtils.isIotDevice(communicationType)) {
            "[BIZ_CONNECT_REQUEST] session=iot设备进入扫码页面 type=$type name=$name communicationType=$communicationType".logI("MRKBLE")
            goToScanningConnect(context)
            // The result tells the caller whether a direct connection was started: false for the
            // scanning route, true otherwise.
            false
        } else {
            goConnect(mac, type, name, isUser,communicationType)
            true
        }
    }
    fun goToScanningConnect(context: Context){
        RouterConstant.RouterScanningActivity().go(context)
    }
    fun goConnect(mac: String, type: String, name: String, isUser: Boolean = true, communicationType: Int) {
        ("[BIZ_CONNECT_REQUEST] session=蓝牙连接 type=$type name=$name mac=$mac" + "  communicationType=$communicationType").logI("MRKBLE")
        BluetoothManager.connect(mac, type, name, isUser,communicationType)
    }
}

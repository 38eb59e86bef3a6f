/*
 * Keeps one shared instance, created lazily on the first getInstance() call. Kotlin's default lazy
 * is synchronized, so all threads share the same object. The instance stores a config-wifi
 * listener and logs incoming wifi frames.
 */
package com.norveto.ppscale.business.protocol

import com.norveto.ppscale.business.ble.configWifi.PPConfigWifiInfoInterface
import com.norveto.ppscale.util.ByteUtil
import com.norveto.ppscale.util.Logger
import com.norveto.ppscale.vo.PPDeviceModel

/**
 * Stand-in for the vendor's wifi-scale data decoder: received frames are only logged.
 */
class WifiDataManager private constructor() {
    private var configWifiInfoInterface: PPConfigWifiInfoInterface? = null

    /**
     * Replaces any earlier listener, and passing null clears it.
     */
    fun setConfigWifiInfoInterface(listener: PPConfigWifiInfoInterface?) {
        configWifiInfoInterface = listener
    }

    fun dispatchData(data: ByteArray?, deviceModel: PPDeviceModel?) {
        // Logs the mac plus the hex data, printed only while Logger.enable is true. Null data logs
        // as empty text.
        Logger.d("wifi dispatchData ${deviceModel?.deviceMac} ${ByteUtil.byteToString(data)}")
    }

    companion object {
        private val sInstance by lazy { WifiDataManager() }

        @JvmStatic
        fun getInstance(): WifiDataManager = sInstance
    }
}

/*
 * Callback for a finished device-info read, where the model may be null. As a fun interface, a
 * lambda can implement it, and light-intensity updates default to doing nothing.
 */
package com.norveto.ppscale.business.ble.listener

import com.norveto.ppscale.vo.PPDeviceModel

/**
 * 设备信息(型号、软件版本、序列号)读取完成
 */
fun interface PPDeviceInfoInterface {
    fun readDeviceInfoComplete(deviceModel: PPDeviceModel?)

    /** 太阳能秤的光照强度 */
    fun onLightIntensityChange(lightValue: Int) {}
}

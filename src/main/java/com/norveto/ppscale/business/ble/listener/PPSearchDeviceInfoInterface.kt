/*
 * PPSearchManager calls this once for each accepted scan result and passes the scan record as
 * uppercase hex text.
 */
package com.norveto.ppscale.business.ble.listener

import com.norveto.ppscale.vo.PPDeviceModel

/**
 * 搜索到设备
 */
fun interface PPSearchDeviceInfoInterface {
    fun onSearchDevice(ppDeviceModel: PPDeviceModel?, data: String?)
}

/*
 * Per-result callback for the filtered search. A null result reports STOP. Each named,
 * not-yet-seen result that lists the 0x180D UUID is reported as a DeviceSearchBean with protocol
 * 102 and its current connection status.
 */
package com.evvevik.common.utils

import android.annotation.SuppressLint
import com.cc.control.bean.BleSearchResult
import com.evvevik.common.bean.DeviceSearchBean
import com.v.log.util.logD

@SuppressLint("SuspiciousIndentation", "MissingPermission")
internal class HeartDeviceControlStartLocalSearch(
    private val onSearchStatus: (BluetoothEnum) -> Unit,
    private val uniqueData: MutableSet<String>,
    private val onSearchDevice: (DeviceSearchBean) -> Unit
) : (BleSearchResult?) -> Unit {
    override fun invoke(bsb: BleSearchResult?) {
        if (bsb == null) {
            onSearchStatus.invoke(BluetoothEnum.STOP)
            return
        }
        val name = bsb.name
        val address = bsb.address
        // Results that lack a name or an address are dropped before any status is reported.
        if (name.isNullOrEmpty() || address.isNullOrEmpty()) return
        // ING is reported for every named result, including addresses already seen.
        onSearchStatus.invoke(BluetoothEnum.ING)
        // The address is recorded before the UUID check. A device that does not match is therefore
        // never checked again in this search, even if a later scan record differs.
        if (uniqueData.contains(address)) return
        uniqueData.add(address)
        ("搜索到心率设备：" + bsb.name).logD("startLocalSearch")
        if (HeartDeviceControl.isHeartRateService(bsb.scanRecord)) {
            val status = HeartDeviceControl.getDeviceStatus(address)
            val bean = DeviceSearchBean(
                modelName = "心率广播设备",
                bluetoothName = name,
                mac = address,
                productId = "HRS_BROADCAST",
                communicationProtocol = 102,
                connectEnum = status
            )
            onSearchDevice.invoke(bean)
        }
    }
}

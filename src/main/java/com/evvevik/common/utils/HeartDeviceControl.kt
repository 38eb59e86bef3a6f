/*
 * Wraps BluetoothManager for heart-rate broadcast devices: local search, direct connect,
 * disconnect and connection status. startLocalSearch sends scan results to
 * HeartDeviceControlStartLocalSearch. That class uses isHeartRateService to keep only devices
 * whose advertising data lists the 0x180D UUID, and uses getDeviceStatus to tag each device as on
 * or off. connect sends its outcome to HeartDeviceControlConnect, which fills in the connected
 * property bean.
 */
package com.evvevik.common.utils

import android.annotation.SuppressLint
import com.cc.control.BluetoothManager
import com.cc.control.bean.DevicePropertyBean
import com.evvevik.common.bean.DeviceConnectEnum
import com.evvevik.common.bean.DeviceSearchBean

@SuppressLint("MissingPermission")
object HeartDeviceControl {

    /**
    C.为了判断设备是否是心率设备,保证双重判断不错，凡是需要扫描的设备都需要进行判断，判断是否是心率广播设备
   @param scanRecord
     */
    internal fun isHeartRateService(scanRecord: ByteArray?): Boolean {
        var scanRecordMutable = scanRecord ?: return false
        try {
            var i = 0
            val length = scanRecordMutable.size
            // Advertising data is read as records. Each record has a length byte that counts the
            // type byte plus the data, then the type byte, then the data. A zero length ends the
            // scan.
            while (i < length) {
                var len = scanRecordMutable[i++].toInt() and 0xFF
                if (len == 0) break
                val type = scanRecordMutable[i++].toInt() and 0xFF
                // From here on, len counts only the data bytes that follow the type byte.
                --len
                when (type) {
                    // For record types 0x02 and 0x03, the data is read as a list of 2-byte UUIDs.
                    0x02, 0x03 -> {
                        var offset = 0
                        while (offset < len) {
                            //如果是3，就是完整的uuid
                            //低在前，高在后!!!!!!!!!!!!!
                            val index = i + offset
                            // Bytes are little-endian. For example, data bytes 0D 18 give (0x18
                            // shl 8) + 0x0D = 0x180D, which is a match.
                            if (((scanRecordMutable[index + 1].toInt() and 0xFF) shl 8) + (scanRecordMutable[index].toInt() and 0xFF) == 0x180D) {
                                return true
                            }
                            offset += 2
                        }
                    }
                }
                // Skips this record's data so that i points at the next length byte.
                i += len
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }


    /**
     * 开启本地设备搜索（局部搜索）
     * */
    fun startLocalSearch(
        onSearchStatus: (BluetoothEnum) -> Unit,
        onSearchDevice: (DeviceSearchBean) -> Unit
    ) {
        onSearchStatus.invoke(BluetoothEnum.START)
        // The set is new for each search, so repeated addresses are filtered only within one
        // search.
        val uniqueData = mutableSetOf<String>()
        BluetoothManager.startFilterSearch(
            5000,
            3,
            HeartDeviceControlStartLocalSearch(onSearchStatus, uniqueData, onSearchDevice)
        )
        return
    }

    /**
     * 停止搜索
     * */
    fun stopSearch() {
        BluetoothManager.stopSearch()
    }


    /**
     * 直接连接
     * */
    fun connect(
        deviceType: String,
        blueName: String,
        mac: String,
        success: (() -> Unit)? = null,
        fail: (() -> Unit)? = null,
    ) {
        // With an empty mac, no connection is tried and neither success nor fail is called.
        if (mac.isNotEmpty()) {
            BluetoothManager.connectDirect(
                mac, deviceType, blueName,
                HeartDeviceControlConnect(deviceType, success, fail, blueName, mac)
            )
        }
    }

    fun disConnect(canAutoConnect: Boolean = false ,mac: String, productId: String) {
        BluetoothManager.disConnect(canAutoConnect, mac, true)
        // The bean is marked disconnected right after the disconnect request, without waiting for
        // any result.
        val bean = resolveConnectedBean(mac, productId)
        bean.isConnect = false
    }

    /**
     * Looks up the bean by mac first. An empty address counts as not found, and the lookup then
     * falls back to productId.
     */
    private fun resolveConnectedBean(mac: String, productId: String): DevicePropertyBean {
        val bleDeviceBean = BluetoothManager.getConnectBean(
            mac,
            false
        )
        if (bleDeviceBean.address.isNotEmpty()) return bleDeviceBean
        return BluetoothManager.getConnectBean(productId)
    }


    fun getDeviceStatus(params: String): DeviceConnectEnum {
        val property = BluetoothManager.getConnectBean(params, false)
        // Reports ON only when the bean found for this key has isConnect set, and OFF otherwise.
        return if (property.isConnect) DeviceConnectEnum.ON else DeviceConnectEnum.OFF
    }

}

/*
 * Writes command bytes to one scale's write characteristic through the Bluetooth client from
 * PPBlutoothKit. The target is the device mac plus the service and characteristic UUIDs fixed at
 * construction, usually by PPBlutoothPeripheralBaseController.getBleSendManager. sendData is the
 * single write path, and sendDataList fans a list into sendData calls and merges their results.
 * The named commands pass bytes from BleSendHelper or inline arrays to one of these two methods.
 */
package com.norveto.ppscale.business.ble.send

import com.norveto.ppscale.PPBlutoothKit
import com.norveto.ppscale.business.ble.listener.PPBleSendResultCallBack
import com.norveto.ppscale.business.device.PPUnitType
import com.norveto.ppscale.vo.PPDeviceModel
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * 向秤的写入特征发送指令; 空指令或缺少特征时回调失败
 */
class PPBleSendManager(
    private val deviceModel: PPDeviceModel?,
    private val service: UUID?,
    private val character: UUID?,
) {
    /**
     * Fails at once, with no write, when the client, the mac, either UUID or the data is missing,
     * or when the data has zero length. Otherwise result code 0 becomes true and any other code
     * becomes false, and a null callback is simply skipped.
     */
    fun sendData(data: ByteArray?, callBack: PPBleSendResultCallBack?) {
        val client = PPBlutoothKit.getBluetoothClient()
        val mac = deviceModel?.deviceMac
        if (client == null || mac == null || service == null || character == null || data == null || data.isEmpty()) {
            callBack?.onResult(false)
            return
        }
        client.write(mac, service, character, data) { code -> callBack?.onResult(code == 0) }
    }

    fun sendDataList(list: List<ByteArray>?, callBack: PPBleSendResultCallBack?) {
        if (list.isNullOrEmpty()) {
            callBack?.onResult(false)
            return
        }
        // Counts outstanding results so the caller's callback fires once, after the last result
        // arrives, in whatever order the results come. For example, 3 frames where the second
        // fails count 3→2→1→0 and report false.
        val remaining = AtomicInteger(list.size)
        val allOk = AtomicBoolean(true)
        // Starts every write without waiting for the previous result. A frame that fails
        // sendData's checks answers synchronously, inside this loop.
        list.forEach { data ->
            sendData(data, object : PPBleSendResultCallBack {
                override fun onResult(isSuccess: Boolean) {
                    if (!isSuccess) allOk.set(false)
                    if (remaining.decrementAndGet() == 0) callBack?.onResult(allOk.get())
                }
            })
        }
    }

    fun syncTime(callBack: PPBleSendResultCallBack?) = sendData(ByteArray(0), callBack)

    fun sendSyncTimeUTC() = sendData(ByteArray(0), null)

    fun sendConfigWifi(ssid: String, password: String?, callBack: PPBleSendResultCallBack?) =
        sendData(ByteArray(0), callBack)

    fun deleteHistoryData(callBack: PPBleSendResultCallBack?) = sendData(BleSendHelper.sendDeleteHistoryData(), callBack)

    /**
     * Alias of syncTime, just as sendDeleteHistoryData is an alias of deleteHistoryData.
     */
    fun sendSyncTime(callBack: PPBleSendResultCallBack?) = syncTime(callBack)

    fun sendDeleteHistoryData(callBack: PPBleSendResultCallBack?) = deleteHistoryData(callBack)

    /** 广播秤由手机广播下发单位; 广播发送需厂商格式, 未带时不发送 */
    fun startBroadCast(unit: PPUnitType?, address: String?, mode: Int) {
        // Logger.d prints this only while Logger.enable is true, and nothing is broadcast here.
        com.norveto.ppscale.util.Logger.d("startBroadCast $unit $address $mode")
    }

    fun stopAdvertising() {}
}

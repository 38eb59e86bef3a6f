/*
 * Callback base for BlufiClient. Every method has an empty default, so a subclass overrides only
 * the events it needs. Result callbacks carry a status, either STATUS_SUCCESS or a failure code.
 * onError receives the client's write-timeout code, a code from a device error frame, or
 * STATUS_FAILED when that frame is empty.
 */
package com.cc.control.blufi.espressif

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import com.cc.control.blufi.espressif.response.BlufiScanResult
import com.cc.control.blufi.espressif.response.BlufiStatusResponse
import com.cc.control.blufi.espressif.response.BlufiVersionResponse

/**
 * BlufiClient 的结果回调, status 为 BlufiClient.STATUS_*
 */
abstract class BlufiCallback {
    /** 服务与读写特征已找到(缺失的为 null) */
    open fun onGattPrepared(
        client: BlufiClient,
        gatt: BluetoothGatt,
        service: BluetoothGattService?,
        writeChar: BluetoothGattCharacteristic?,
        notifyChar: BluetoothGattCharacteristic?
    ) {
    }

    /**
     * Fires once per negotiation: on a failed send of the key frames, on a failure to derive the
     * key, or with the result of the security-mode write.
     */
    open fun onNegotiateSecurityResult(client: BlufiClient, status: Int) {}
    /**
     * Receives the most recent failure status among all configure frames, or success if none
     * failed.
     */
    open fun onPostConfigureParams(client: BlufiClient, status: Int) {}
    open fun onDeviceStatusResponse(client: BlufiClient, status: Int, response: BlufiStatusResponse?) {}
    open fun onDeviceScanResult(client: BlufiClient, status: Int, results: List<BlufiScanResult>) {}
    open fun onDeviceVersionResponse(client: BlufiClient, status: Int, response: BlufiVersionResponse?) {}
    open fun onPostCustomDataResult(client: BlufiClient, status: Int, data: ByteArray) {}
    open fun onReceiveCustomData(client: BlufiClient, status: Int, data: ByteArray) {}
    open fun onError(client: BlufiClient, errCode: Int) {}
}

/*
 * Declares device lookup, selection, connection and training-preparation calls that report
 * asynchronously through success and error callbacks. It also declares synchronous queries for
 * cached devices, the current device and connection state. Nested data classes carry device data
 * between these calls.
 */
package com.evvevik.heartrate.api

import com.evvevik.heartrate.bean.HeartDeviceUserRelDetailBean

interface HeartRateSportDeviceService {

    /**
     * Every field has a default, so a record can be built with no arguments.
     */
    data class DeviceRecord(
        val deviceUserRelId: String = "",
        val productId: String = "",
        val modelId: String = "",
        val communicationProtocol: Int = 0,
        val otaProtocol: Int = 0,
        val versionEigenValue: String = "",
        val bluetoothName: String = "",
    )

    data class ConnectedDevice(
        val productId: String = "",
        val modelId: String = "",
        val deviceUserRelId: String = "",
        val bluetoothName: String = "",
    )

    data class Characteristic(
        val properties: String,
        val value: String,
    )

    /**
     * Only characteristics has a default, an empty list, so the other five fields must be passed.
     */
    data class ConnectRequest(
        val address: String,
        val productId: String,
        val bluetoothName: String,
        val deviceUserRelId: String,
        val modelId: String,
        val characteristics: List<Characteristic> = emptyList(),
    )

    /**
     * Results for one product arrive through onSuccess; onError's Throwable may be null.
     */
    fun getDevices(
        productId: String,
        onSuccess: (List<DeviceRecord>) -> Unit,
        onError: (Throwable?) -> Unit,
    )

    fun cachedDevices(): List<DeviceRecord>

    /**
     * The return type is nullable, so callers must handle having no current device.
     */
    fun currentDevice(): DeviceRecord?

    fun getDeviceDetail(
        deviceUserRelId: String,
        onSuccess: (HeartDeviceUserRelDetailBean?) -> Unit,
        onError: (Throwable?) -> Unit,
    )

    fun switchCurrentDevice(
        record: DeviceRecord,
        onSuccess: (Boolean) -> Unit,
        onError: (Throwable?) -> Unit,
    )

    /**
     * Every field of the ConnectedDevice passed to onSuccess also appears in ConnectRequest.
     */
    fun connect(
        request: ConnectRequest,
        onSuccess: (ConnectedDevice) -> Unit,
        onError: (Throwable?) -> Unit,
    )

    fun connectedDeviceName(productId: String): String

    fun isConnected(productId: String): Boolean

    /**
     * onSuccess takes no value, so only onError passes data back.
     */
    fun prepareForTraining(
        productId: String,
        onSuccess: () -> Unit,
        onError: (Throwable?) -> Unit,
    )
}

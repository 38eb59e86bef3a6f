/*
 * Contract for a heart-rate device service: a caller registers a Listener bound to a
 * LifecycleOwner, then connects, prepares or searches for devices and receives connection-state,
 * sample and reset callbacks. Many methods default to no-ops, so an implementation overrides only
 * what it supports. Nested types carry samples, device snapshots and operation results.
 */
package com.evvevik.heartrate.api

import androidx.lifecycle.LifecycleOwner

interface HeartRateDeviceService {
    enum class ConnectionState {
        DISCONNECTED,
        CONNECTING,
        CONNECTED,
    }

    /**
     * Only rate is required; the other fields fall back to their defaults when omitted.
     */
    data class HeartRateSample(
        val rate: Int,
        val battery: Int = 0,
        val deviceId: String = "",
        val deviceType: String = "",
        val deviceName: String = "",
    )

    /**
     * isConnected has no default and must always be given, while isConnecting defaults to false.
     */
    data class DeviceSnapshot(
        val productId: String,
        val deviceName: String = "",
        val address: String = "",
        val isConnected: Boolean,
        val isConnecting: Boolean = false,
    )

    /**
     * Success is a single object, so callers match it with is or ==; a Failure's message may be
     * null.
     */
    sealed class OperationResult {
        object Success : OperationResult()
        data class Failure(val message: String? = null) : OperationResult()
    }

    interface Listener {
        /**
         * snapshot defaults to null, so a state change may arrive without device details.
         */
        fun onConnectionStateChanged(state: ConnectionState, snapshot: DeviceSnapshot? = null)
        fun onHeartRateChanged(sample: HeartRateSample)
        fun onHeartRateReset()
        /**
         * These three callbacks default to no-ops, so a listener need not override them.
         */
        fun onConnectionStart() = Unit
        fun onReconnectStart() = Unit
        fun onConnectionFailed(isAutoReconnect: Boolean) = Unit
    }

    fun isBluetoothAvailable(): Boolean
    fun observe(owner: LifecycleOwner, listener: Listener)
    fun connectLastKnown(): Boolean
    fun prepareDevice(
        productId: String,
        communicationProtocol: Int,
        otaProtocol: Int,
        deviceUserRelId: String,
        versionEigenValue: String,
    ): OperationResult
    fun search()
    fun isConnected(productId: String): Boolean
    fun setDarkSkin() = Unit
    fun release()
    fun updatePurchaseAdvertProductId(productId: String) = Unit
    fun showDebugHeartRatePicker() = Unit
    fun setDebugHeartRatePickerActions(actions: DebugHeartRatePickerActions?) = Unit
    fun setAllowWearableHeartRateUpload(allow: Boolean) = Unit
    fun setUploadHeartRateOverride(rate: Int?) = Unit
    /** Marks the live course [courseId] as the one the next live screen opens for; hosts without live screens keep nothing. */
    fun registerHostLiveEntryContext(courseId: String) = Unit

    /**
     * Every field is a function, so current values are read when it is invoked rather than fixed
     * when the actions are built.
     */
    data class DebugHeartRatePickerActions(
        val currentManualHeartRate: () -> Int,
        val isSimulatingHeartRate: () -> Boolean,
        val updateManualHeartRate: (Int) -> Unit,
        val startSimulatedHeartRate: (Int, Int) -> Unit,
        val stopSimulatedHeartRate: (Boolean) -> Unit,
    )
}

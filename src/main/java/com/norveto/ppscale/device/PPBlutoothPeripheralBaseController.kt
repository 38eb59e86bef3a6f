/*
 * Base for per-scale controllers. startConnect records the device and state listener, reports
 * Connecting, then connects by mac with retry count 1 and 10-second connect and service-discovery
 * timeouts. On success it watches the link and reports Connected. For every outcome it passes the
 * result code and GATT profile to onConnectResponse, which subclasses override to find
 * characteristics and report failures. executorService gives subclasses one background thread for
 * incoming data, and getBleSendManager builds writers bound to the stored device.
 */
package com.norveto.ppscale.device

import com.inuker.bluetooth.library.model.BleGattProfile
import com.inuker.bluetooth.library.connect.options.BleConnectOptions
import com.norveto.ppscale.PPBlutoothKit
import com.norveto.ppscale.business.ble.listener.PPBleStateInterface
import com.norveto.ppscale.business.ble.send.PPBleSendManager
import com.norveto.ppscale.business.state.PPBleWorkState
import com.norveto.ppscale.util.Logger
import com.norveto.ppscale.vo.PPDeviceModel
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 一类秤的连接与收发基类: 连接结果经 bleStateInterface 报告, 连接成功后交给 onConnectResponse 找特征
 */
open class PPBlutoothPeripheralBaseController {
    /**
     * Holds the runtime subclass's simple name, such as PPBlutoothPeripheralIceController, so log
     * lines name the concrete controller.
     */
    protected val tag: String = javaClass.simpleName
    var deviceModel: PPDeviceModel? = null
    var bleStateInterface: PPBleStateInterface? = null
    /**
     * A single-thread executor runs submitted tasks one at a time in submission order. Setting it
     * to null makes subclasses that call executorService?.execute drop that work.
     */
    var executorService: ExecutorService? = Executors.newSingleThreadExecutor()

    /**
     * Sets retry count 1 for connecting and for service discovery, with a 10000 ms timeout for
     * each.
     */
    private val options = BleConnectOptions.Builder()
        .setConnectRetry(1)
        .setConnectTimeout(10000)
        .setServiceDiscoverRetry(1)
        .setServiceDiscoverTimeout(10000)
        .build()

    open fun startConnect(deviceModel: PPDeviceModel, bleStateInterface: PPBleStateInterface?) {
        // Stored before the client check, so disConnect, getBleSendManager and subclass callbacks
        // see this device even when connecting fails early.
        this.deviceModel = deviceModel
        this.bleStateInterface = bleStateInterface
        val client = PPBlutoothKit.getBluetoothClient()
        // Without a client from PPBlutoothKit, this reports ConnectFailed and returns without
        // calling onConnectResponse, so subclasses get no callback for this attempt.
        if (client == null) {
            Logger.e("$tag startConnect before initSdk")
            bleStateInterface?.monitorBluetoothWorkState(PPBleWorkState.PPBleWorkStateConnectFailed, deviceModel)
            return
        }
        bleStateInterface?.monitorBluetoothWorkState(PPBleWorkState.PPBleWorkStateConnecting, deviceModel)
        client.connect(deviceModel.deviceMac, options) { code, profile ->
            if (code == 0) {
                // A new link-status listener is registered on each successful connect. It removes
                // itself and reports Disconnected on the first status other than connected.
                client.registerConnectStatusListener(deviceModel.deviceMac, object :
                    com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener() {
                    override fun onConnectStatusChanged(mac: String, status: Int) {
                        if (status != com.inuker.bluetooth.library.Constants.STATUS_CONNECTED) {
                            client.unregisterConnectStatusListener(mac, this)
                            // Reads the controller's current bleStateInterface rather than the
                            // argument, so a listener replaced after connecting still receives the
                            // disconnect.
                            this@PPBlutoothPeripheralBaseController.bleStateInterface
                                ?.monitorBluetoothWorkState(PPBleWorkState.PPBleWorkStateDisconnected, deviceModel)
                        }
                    }
                })
                // Uses the startConnect argument, which shadows the property. Connected is
                // reported before onConnectResponse, so Writable can only come later, from a
                // subclass.
                bleStateInterface?.monitorBluetoothWorkState(PPBleWorkState.PPBleWorkStateConnected, deviceModel)
            }
            // Also called for failure codes, so subclasses must report ConnectFailed themselves,
            // as PPBlutoothPeripheralIceController does.
            onConnectResponse(code, profile)
        }
    }

    open fun onConnectResponse(code: Int, data: BleGattProfile?) {}

    open fun onSearchResponse(data: String?) {}

    open fun disConnect() {
        // Does nothing before startConnect or when the client is missing.
        deviceModel?.let { PPBlutoothKit.getBluetoothClient()?.disconnect(it.deviceMac) }
    }

    /**
     * Binds the deviceModel current at call time. A manager made before startConnect has a null
     * model, so every send through it reports false.
     */
    fun getBleSendManager(service: UUID?, character: UUID?): PPBleSendManager =
        PPBleSendManager(deviceModel, service, character)
}

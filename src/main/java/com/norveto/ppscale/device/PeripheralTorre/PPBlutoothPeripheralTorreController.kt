/*
 * Connects to a Torre scale through the shared Bluetooth client and hands the link to the Torre
 * manager singletons. The connection manager receives the client when each controller is built.
 * The state listener goes to the state and connection managers before the base class connects. On
 * a successful connect, the device model and the discovered GATT profile pass to the connection
 * manager.
 */
package com.norveto.ppscale.device.PeripheralTorre

import com.inuker.bluetooth.library.model.BleGattProfile
import com.norveto.ppscale.PPBlutoothKit
import com.norveto.ppscale.business.ble.profile.BleProfileFilter
import com.norveto.ppscale.business.ble.listener.PPBleStateInterface
import com.norveto.ppscale.business.state.PPBleWorkState
import com.norveto.ppscale.business.torre.TorreConnectionManager
import com.norveto.ppscale.business.torre.TorreDeviceManager
import com.norveto.ppscale.business.torre.TorreStateManager
import com.norveto.ppscale.device.PPBlutoothPeripheralBaseController
import com.norveto.ppscale.util.Logger
import com.norveto.ppscale.vo.PPDeviceModel

open class PPBlutoothPeripheralTorreController : PPBlutoothPeripheralBaseController(){


    override fun disConnect() {
        // For this MAC, the cache is refreshed and pending requests are cleared before the
        // disconnect itself. The null-safe calls are skipped when no client exists.
        lastConnectTime =0
        Logger.d("${tag} disConnect")
        PPBlutoothKit.bluetoothClient?.refreshCache(deviceModel?.deviceMac)
        PPBlutoothKit.bluetoothClient?.clearRequest(deviceModel?.deviceMac, 0)
        PPBlutoothKit.bluetoothClient?.disconnect(deviceModel?.deviceMac)
    }

    init {
        // This runs for every new instance, so the connection manager holds whichever client was
        // current at the latest construction.
        TorreConnectionManager.getInstance().setBluetoothClient(PPBlutoothKit.bluetoothClient)
    }


    /**
     * This is open so a subclass can supply a different device manager; by default it returns the
     * shared singleton.
     */
    open fun getTorreDeviceManager(): TorreDeviceManager {
        return TorreDeviceManager.getInstance()
    }

    override fun onConnectResponse(code: Int, data: BleGattProfile?) {

        // Code 0 means success; any other code reports PPBleWorkStateConnectFailed to the listener
        // and goes no further.
        if (code == 0) {
            Logger.d("$tag connect device onResponse code:$code deviceMac" + deviceModel?.deviceMac)
            // The device model is set before filterProfile runs, and filterProfile hands the
            // profile to this same connection manager.
            TorreConnectionManager.getInstance().setDeviceModel(deviceModel)
            BleProfileFilter.filterProfile(data,TorreConnectionManager.getInstance())

        } else {
            Logger.e("$tag connect device onResponse code:$code deviceMac:" + deviceModel?.deviceMac)
            bleStateInterface?.monitorBluetoothWorkState(PPBleWorkState.PPBleWorkStateConnectFailed, deviceModel)
        }
    }



    override fun startConnect(
        deviceModel: PPDeviceModel,
        bleStateInterface: PPBleStateInterface?
    ) {
        // Both Torre managers get the listener before super.startConnect, so they hold it by the
        // time the connection starts.
        TorreStateManager.getInstance().setBleStateInterface(bleStateInterface)
        TorreConnectionManager.getInstance().setBleStateInterface(bleStateInterface)
        super.startConnect(deviceModel,bleStateInterface)
    }
}

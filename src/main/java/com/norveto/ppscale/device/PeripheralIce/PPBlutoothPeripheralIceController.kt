/*
 * Drives a scale over GATT after the base class connects. A successful connect hands the profile
 * to BleProfileFilter, with this controller as the receiver of the found characteristics, and a
 * failed connect reports ConnectFailed. The notify characteristic is subscribed so that each
 * incoming frame becomes hex text passed to the AdvertisementDispatcher instance on the base
 * class's single thread. Finding the write characteristic reports Writable.
 */
package com.norveto.ppscale.device.PeripheralIce

import com.inuker.bluetooth.library.model.BleGattProfile
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse
import com.norveto.ppscale.PPBlutoothKit
import com.norveto.ppscale.business.ble.filter.BleProfileFilter
import com.norveto.ppscale.business.ble.listener.PPDataChangeListener
import com.norveto.ppscale.business.protocol.AdvertisementDispatcher
import com.norveto.ppscale.business.state.PPBleWorkState
import com.norveto.ppscale.device.BleGattProfileFliterInterface
import com.norveto.ppscale.device.PPBlutoothPeripheralBaseController
import com.norveto.ppscale.util.ByteUtil
import com.inuker.bluetooth.library.model.BleGattCharacter
import java.util.UUID

/**
 * 八电极秤: 连接后打开数据通知, 收到的数据交给 AdvertisementDispatcher
 */
class PPBlutoothPeripheralIceController : PPBlutoothPeripheralBaseController(), BleGattProfileFliterInterface {
    /**
     * Holds the write service and characteristic that targetWrite found.
     */
    private var service: UUID? = null
    private var character: UUID? = null

    fun registDataChangeListener(dataChangeListener: PPDataChangeListener) {
        // Goes to the dispatcher returned by AdvertisementDispatcher.getInstance(), the same
        // dispatcher that targetNotify feeds.
        AdvertisementDispatcher.getInstance().setDataChangeListener(dataChangeListener)
    }

    override fun onConnectResponse(code: Int, data: BleGattProfile?) {
        if (code == 0) {
            BleProfileFilter.filter(data, this)
        } else {
            bleStateInterface?.monitorBluetoothWorkState(PPBleWorkState.PPBleWorkStateConnectFailed, deviceModel)
        }
    }

    override fun targetDeviceInfo(serviceUUID: UUID, devInfoCharacter: MutableList<BleGattCharacter>) {}

    override fun targetNotify(serviceUUID: UUID, uuid: UUID) {
        // Without a stored mac, no subscription is made and nothing is reported.
        val mac = deviceModel?.deviceMac ?: return
        PPBlutoothKit.getBluetoothClient()?.notify(mac, serviceUUID, uuid, object : BleNotifyResponse {
            override fun onNotify(service: UUID, character: UUID, value: ByteArray) {
                // Queued on the single-thread executor, so frames are dispatched one at a time in
                // arrival order, off the notify callback. A null executor drops them.
                executorService?.execute {
                    // Bytes become uppercase hex, so {0x0A, 0xFF} becomes "0AFF".
                    AdvertisementDispatcher.getInstance().dispatchData(ByteUtil.byteToString(value), deviceModel)
                }
            }

            override fun onResponse(code: Int) {}
        })
    }

    override fun targetWrite(serviceUUID: UUID, uuid: UUID) {
        service = serviceUUID
        character = uuid
        // Writable tells the listener that commands can now be sent, for example through
        // getBleSendManager with this service and characteristic.
        bleStateInterface?.monitorBluetoothWorkState(PPBleWorkState.PPBleWorkStateWritable, deviceModel)
    }

    override fun batteryRead(serviceUUID: UUID?, characterUUID: UUID?) {}
}

/*
 * Handles a food scale over BLE in two ways: it cuts readings out of scan advertising strings, and
 * after a connection it subscribes to notifications and sends commands. A successful connect
 * passes the GATT profile to BleProfileFilter with this controller as the
 * BleGattProfileFliterInterface, whose targetNotify and targetWrite overrides subscribe to the
 * notify characteristic and store the write service and characteristic. Packets from both paths
 * are parsed on executorService by the FoodScaleDataProcessor singleton, which reports to the
 * listener set through registDataChangeListener. Commands need serviceUuid and characterUuid,
 * which stay null until targetWrite or the setters run.
 */
package com.norveto.ppscale.device.PeripheralFish

import com.inuker.bluetooth.library.connect.response.BleNotifyResponse
import com.inuker.bluetooth.library.model.BleGattCharacter
import com.inuker.bluetooth.library.model.BleGattProfile
import com.norveto.ppscale.PPBlutoothKit
import com.norveto.ppscale.business.ble.profile.BleProfileFilter
import com.norveto.ppscale.business.ble.data.foodscale.FoodScaleDataProcessor
import com.norveto.ppscale.business.ble.send.BleSendHelper
import com.norveto.ppscale.business.ble.listener.FoodScaleDataChangeListener
import com.norveto.ppscale.business.ble.listener.PPBleSendResultCallBack
import com.norveto.ppscale.business.device.PPUnitType
import com.norveto.ppscale.business.state.PPBleWorkState
import com.norveto.ppscale.device.BleGattProfileFliterInterface
import com.norveto.ppscale.device.PPBlutoothPeripheralBaseController
import com.norveto.ppscale.util.ByteUtil
import com.norveto.ppscale.util.Logger
import java.util.UUID

class PPBlutoothPeripheralFishController : PPBlutoothPeripheralBaseController(), BleGattProfileFliterInterface {
    /**
     * Write service and characteristic, null until targetWrite or setService and setCharacter set
     * them; each send method passes them unchanged to getBleSendManager.
     */
    private var serviceUuid: UUID? = null
    private var characterUuid: UUID? = null

    private val bleNotifyResponse = object : BleNotifyResponse {
        override fun onResponse(code: Int) {
            Logger.d("bleNotifyResponse code: $code")
        }

        // Each packet is queued on executorService; when executorService is null the safe call
        // skips the block and the packet is dropped.
        override fun onNotify(service: UUID?, character: UUID?, data: ByteArray?) {
            executorService?.execute {
                val strData = ByteUtil.byteToString(data)
                FoodScaleDataProcessor.getInstance().processData(strData, deviceModel)
            }
        }
    }

    override fun onSearchResponse(data: String?) {
        data?.let {
            executorService?.execute {
                deviceModel?.also {
                    // advLength is doubled because the string holds two hex characters per byte,
                    // so an advLength of 20 requires at least 40 characters.
                    if (data.isNotEmpty() && data.length >= (it.advLength * 2)) {
                        // Worked example: macAddressStart 3 gives startPosition (3 + 1) * 2 = 8
                        // and endPosition 30, so characters 8 through 29 are parsed.
                        val startPosition = (it.macAddressStart + 1) * 2
                        // the payload is 22 hex characters after the MAC address
                        val endPosition = startPosition + 22
                        // Passing the advLength check does not mean the 22-character window fits,
                        // so the end is checked here; substring would throw if the window ran past
                        // the string.
                        if (endPosition <= data.length) {
                            val subData = data.substring(startPosition, endPosition)
                            FoodScaleDataProcessor.getInstance().processData(subData, deviceModel)
                        } else {
                            Logger.e("$tag onSearchResponse len error data:$data startPosition:$startPosition")
                        }
                    } else {
                        Logger.e("$tag onSearchResponse len error data:$data advLength:${it.advLength}")
                    }
                }
            }
        }
    }

    override fun targetNotify(serviceUUID: UUID?, uuid: UUID?) {
        Logger.d("targetResponse serviceUUID: $serviceUUID uuid: $uuid")
        // Subscribes through the shared PPBlutoothKit client by device MAC, so incoming packets
        // arrive in bleNotifyResponse.onNotify.
        PPBlutoothKit.bluetoothClient?.notify(deviceModel?.deviceMac, serviceUUID, uuid, bleNotifyResponse)
    }

    override fun targetWrite(serviceUUID: UUID?, uuid: UUID?) {
        Logger.d("targetWrite serviceUUID: $serviceUUID uuid: $uuid")
        serviceUuid = serviceUUID
        characterUuid = uuid
        // The UUIDs are stored before the writable state is reported, so a listener that sends a
        // command in response already has the write characteristic.
        bleStateInterface?.monitorBluetoothWorkState(PPBleWorkState.PPBleWorkStateWritable, deviceModel)
    }

    override fun targetDeviceInfo(serviceUUID: UUID?, characters: MutableList<BleGattCharacter>?) {
    }

    override fun batteryRead(serviceUUID: UUID?, uuid: UUID?) {
    }

    override fun onConnectResponse(code: Int, data: BleGattProfile?) {
        Logger.e("connect device onResponse code:$code deviceMac${deviceModel?.deviceMac}")
        // Only code 0 counts as success; any other code is reported as a failed connection and the
        // profile is not filtered.
        if (code == 0) {
            BleProfileFilter.filter(data, this)
        } else {
            //failed
            bleStateInterface?.monitorBluetoothWorkState(PPBleWorkState.PPBleWorkStateConnectFailed, deviceModel)
        }
    }

    fun sendSyncTime(sendResultCallBack: PPBleSendResultCallBack?) {
        getBleSendManager(serviceUuid, characterUuid).syncTime(sendResultCallBack)
    }

    fun registDataChangeListener(dataChangeListener: FoodScaleDataChangeListener) {
        // The listener is set on the processor singleton, so it receives readings from both
        // notifications and advertising data.
        FoodScaleDataProcessor.getInstance().setDataChangeListener(dataChangeListener)
    }

    /**
     * 开启关闭蜂鸣器
     */
    fun switchBuzzer(isOpen: Boolean, sendResultCallBack: PPBleSendResultCallBack?) {
        getBleSendManager(serviceUuid, characterUuid).sendData(BleSendHelper.buzzerCommand(isOpen), sendResultCallBack)
    }

    /**
     * 切换厨房秤单位
     */
    fun changeKitchenScaleUnit(unitType: PPUnitType?, sendResultCallBack: PPBleSendResultCallBack?) {
        getBleSendManager(serviceUuid, characterUuid).sendData(FoodScaleDataProcessor.buildUnitCommand(unitType), sendResultCallBack)
    }

    /**
     * 去皮
     */
    fun toZeroKitchenScale(sendResultCallBack: PPBleSendResultCallBack?) {
        getBleSendManager(serviceUuid, characterUuid).sendData(BleSendHelper.toZeroCommand(), sendResultCallBack)
    }

    fun getCharacter(): UUID? {
        return characterUuid
    }

    fun getService(): UUID? {
        return serviceUuid
    }

    /**
     * Replaces the characteristic chosen by targetWrite; the new value is used from the next send
     * on.
     */
    fun setCharacter(character: UUID?) {
        characterUuid = character

    }

    fun setService(service: UUID?) {
        serviceUuid = service
    }
}

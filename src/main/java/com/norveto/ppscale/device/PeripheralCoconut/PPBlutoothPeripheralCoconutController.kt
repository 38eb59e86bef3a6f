/*
 * Drives one connected scale over BLE. When a connection succeeds, it hands the GATT profile to
 * BleProfileFilter, and the target*, targetDeviceInfo and batteryRead callbacks record the write,
 * device-info and battery endpoints. Advertisement hex from scans and notification hex are both
 * forwarded to the AdvertisementDispatcher instance, on executorService rather than on the
 * callback thread. Every outgoing command goes through getBleSendManager with the service and
 * character stored by targetWrite, and those stay null until targetWrite has run.
 */
package com.norveto.ppscale.device.PeripheralCoconut

import com.inuker.bluetooth.library.connect.response.BleNotifyResponse
import com.inuker.bluetooth.library.connect.response.BleReadResponse
import com.inuker.bluetooth.library.model.BleGattCharacter
import com.inuker.bluetooth.library.model.BleGattProfile
import com.norveto.ppscale.PPBlutoothKit
import com.norveto.ppscale.business.data.AdvertisementDispatcher
import com.norveto.ppscale.business.ble.profile.BleProfileFilter
import com.norveto.ppscale.business.ble.send.BleSendHelper
import com.norveto.ppscale.business.ble.listener.PPBleSendResultCallBack
import com.norveto.ppscale.business.ble.listener.PPDataChangeListener
import com.norveto.ppscale.business.ble.listener.PPDeviceInfoInterface
import com.norveto.ppscale.business.ble.listener.PPHistoryDataInterface
import com.norveto.ppscale.business.device.PPUnitType
import com.norveto.ppscale.business.state.PPBleWorkState
import com.norveto.ppscale.device.BleGattProfileFliterInterface
import com.norveto.ppscale.device.PPBlutoothPeripheralBaseController
import com.norveto.ppscale.util.ByteUtil
import com.norveto.ppscale.util.Logger
import com.norveto.ppscale.vo.PPDeviceModel
import com.norveto.ppscale.vo.PPScaleDefine
import com.norveto.ppscale.vo.PPUserModel
import java.util.UUID

class PPBlutoothPeripheralCoconutController : PPBlutoothPeripheralBaseController(), BleGattProfileFliterInterface {
    /**
     * Write endpoint set by targetWrite and passed to getBleSendManager by every send method.
     */
    var service: UUID? = null
    var character: UUID? = null
    /**
     * Recorded by targetDeviceInfo and used later by readDeviceInfo, which does nothing while the
     * list is null.
     */
    var characterDeviceInfoService: UUID? = null
    var characterDeviceInfoCharacters: List<BleGattCharacter>? = null
    /**
     * Recorded by batteryRead; its read call takes these fields, while its notify call takes the
     * parameters.
     */
    var characterBatteryService: UUID? = null
    var characterBatteryUUID: UUID? = null

    /**
     * Used only by onProtolBattery; readDeviceInfo takes its own listener parameter instead of
     * this field.
     */
    var deviceInfoInterface: PPDeviceInfoInterface? = null

    /**
     * Only solar-powered devices are handled, and only when the text is longer than four
     * characters. Characters 2..3 are parsed as base 16 and reported as light intensity; for
     * example "0A3F10" yields "3F" = 63. For other power types the data is dropped.
     */
    private fun onProtolBattery(characteristic: ByteArray?) {
        val data = ByteUtil.byteToString(characteristic)
        if (data != null && data.length > 4) {
            val deviceModel = deviceModel
            if (deviceModel?.devicePower == PPScaleDefine.PPDevicePowerType.PPDevicePowerTypeSolar.type) {
                val lightValue = data.substring(2, 4)
                deviceInfoInterface?.onLightIntensityChange(lightValue.toInt(16))
            }
        }
    }

    /**
     * Code 0 is success, and this controller is passed as the filter receiver for the discovered
     * services. Any other code reports ConnectFailed.
     */
    override fun onConnectResponse(code: Int, data: BleGattProfile?) {
        Logger.e("$tag connect device onResponse code:" + code + " deviceMac:" + deviceModel?.deviceMac)
        if (code == 0) {
            BleProfileFilter.handlerGattServices(data, this)
        } else {
            bleStateInterface?.monitorBluetoothWorkState(PPBleWorkState.PPBleWorkStateConnectFailed, deviceModel)
        }
    }

    override fun onSearchResponse(receiverData: String?) {
        // When executorService is null, the safe call skips the whole block, so nothing is
        // dispatched.
        executorService?.execute(object : Runnable {
            override fun run() {
                val it1: String?
                Logger.d("$tag onSearchResponse receiverData: $receiverData")
                if (receiverData == null) {
                    return
                }
                val deviceModel = deviceModel
                if (deviceModel == null) {
                    return
                }
                var advLength = deviceModel.advLength
                // An empty string is rejected here even when advLength is 0, where the next check
                // alone would let it through.
                if (receiverData.length <= 0) {
                    Logger.e("$tag onSearchResponse len error data:$receiverData advLength:$advLength")
                    return
                }
                // Each byte takes two hex characters, so the string must be exactly twice
                // advLength; for example, advLength 20 needs 40 characters.
                if (receiverData.length != 2 * advLength) {
                    Logger.e("$tag onSearchResponse len error data:$receiverData advLength:$advLength")
                    return
                }

                // The slice starts one byte after macAddressStart and spans 22 hex characters (11
                // bytes); advLength is reused as the end index. For example, macAddressStart 5
                // gives the range 12..34.
                val startPosition = (deviceModel.macAddressStart + 1) * 2
                advLength = startPosition + 22
                if (advLength > receiverData.length) {
                    Logger.e("$tag onSearchResponse len error data:$receiverData startPosition:$startPosition")
                    return
                }
                it1 = receiverData.substring(startPosition, advLength)


                // The field is read again here, so the dispatcher receives the current model
                // rather than the local snapshot checked above.
                AdvertisementDispatcher.getInstance().onDataReceived(it1, this@PPBlutoothPeripheralCoconutController.deviceModel)
            }
        })
    }

    override fun targetWrite(serviceUUID: UUID?, uuid: UUID?) {
        Logger.d("$tag targetWrite serviceUUID: $serviceUUID uuid: $uuid")
        this.service = serviceUUID
        this.character = uuid
        // Reporting Writable signals that the send methods below now have an endpoint.
        bleStateInterface?.monitorBluetoothWorkState(PPBleWorkState.PPBleWorkStateWritable, deviceModel)
    }

    override fun targetNotify(serviceUUID: UUID?, uuid: UUID?) {
        Logger.d("targetResponse serviceUUID: $serviceUUID uuid: $uuid")
        val bluetoothClient = PPBlutoothKit.getBluetoothClient()

        // Subscribes with the shared bleNotifyResponse; unlike targetWrite, no endpoint is stored.
        bluetoothClient?.notify(deviceModel?.deviceMac, serviceUUID, uuid, bleNotifyResponse)

    }
    private val bleNotifyResponse = object : BleNotifyResponse {
        override fun onResponse(code: Int) {
            Logger.d("bleNotifyResponse code: $code")
        }

        // Unlike the scan path, the whole notification is converted and dispatched without slicing
        // or length checks.
        override fun onNotify(serviceUUID: UUID?, uuid: UUID?, value: ByteArray?) {
            executorService?.execute(object : Runnable {
                override fun run() {
                    val receiverData = ByteUtil.byteToString(value)
                    Logger.d("PPBlutoothPeripheralCoconutController bleNotifyResponse receiverData: $receiverData")
                    AdvertisementDispatcher.getInstance().onDataReceived(receiverData, deviceModel)
                }
            })

        }
    }

    /**
     * Only records the endpoints; no reads happen until readDeviceInfo is called.
     */
    override fun targetDeviceInfo(service: UUID?, characters: List<BleGattCharacter>?) {
        this.characterDeviceInfoService = service;
        this.characterDeviceInfoCharacters = characters;
    }

    /**
     * Issues one asynchronous read. The response is matched to a field by substring on the
     * standard GATT ids for Model Number (2a24), Software Revision (2a28) and Serial Number
     * (2a25). Characteristics with other ids are read, but their values are ignored.
     */
    private fun readDeviceInfoFromCharcter(character: UUID, deviceInfoInterface: PPDeviceInfoInterface?, lastCharcater: BleGattCharacter) {
        val uuidString = character.toString()
        val bluetoothClient = PPBlutoothKit.getBluetoothClient()
        bluetoothClient?.read(deviceModel?.deviceMac, characterDeviceInfoService, character, object : BleReadResponse {
            override fun onResponse(code: Int, data: ByteArray?) {
                // The bytes become hex text and are then decoded back into a readable string.
                val dataStr = ByteUtil.hexStringToString(ByteUtil.byteToString(data))
                Logger.d("$tag readDeviceInfoFromCharcter uuid:$uuidString")
                if (uuidString.contains("00002a24")) {
                    Logger.d("$tag modelNumber = $dataStr")
                    deviceModel?.modelNumber = dataStr
                } else if (uuidString.contains("00002a28")) {
                    Logger.d("$tag softwareRevision = $dataStr")
                    deviceModel?.softwareVersion = dataStr
                } else if (uuidString.contains("00002a25")) {
                    Logger.d("$tag serialNumber = $dataStr")
                    deviceModel?.serialNumber = dataStr
                }

                // Report completion once the last characteristic has been read
                if (lastCharcater.uuid.toString().contains(uuidString)) {
                    deviceInfoInterface?.readDeviceInfoComplete(deviceModel)
                }
            }
        })
    }

    /**
     * Stores the battery endpoints, subscribes to changes and also reads once right away, so a
     * value arrives without waiting for a notification. Both paths feed onProtolBattery.
     */
    override fun batteryRead(service: UUID?, character: UUID?) {
        characterBatteryService = service
        characterBatteryUUID = character

        val bluetoothClient = PPBlutoothKit.getBluetoothClient()
        bluetoothClient?.notify(deviceModel?.deviceMac ?: null, service, character, object : BleNotifyResponse {
            override fun onResponse(code: Int) {
                Logger.d("$tag batteryRead notify onResponse  code = $code")
            }

            override fun onNotify(service: UUID?, character: UUID?, value: ByteArray?) {
                onProtolBattery(value!!)
            }
        })

        bluetoothClient?.read(deviceModel?.deviceMac ?: null, characterBatteryService, characterBatteryUUID, object : BleReadResponse {
            override fun onResponse(code: Int, data: ByteArray?) {
                onProtolBattery(data)
            }
        })

    }

    /**
     * Returns silently if targetDeviceInfo has not yet supplied characteristics. Otherwise it
     * starts one read per characteristic, each carrying the same last element.
     */
    fun readDeviceInfo(deviceInfoInterface: PPDeviceInfoInterface?) {
        val characters = characterDeviceInfoCharacters ?: return
        val lastCharacter = characters[characters.size - 1]
        Logger.d("$tag readDeviceInfo lastCharacter: " + lastCharacter.uuid)
        for (uuidData in characters) {
            val characterUUID = uuidData.uuid
            readDeviceInfoFromCharcter(characterUUID, deviceInfoInterface, lastCharacter)

        }
    }

    fun registDataChangeListener(dataChangeListener: PPDataChangeListener) {
        // Registers the listener on the same dispatcher instance that receives scan and
        // notification data.
        AdvertisementDispatcher.getInstance().setDataChangeListener(dataChangeListener)
    }

    fun isSupportHistoryData(device: PPDeviceModel?): Boolean {
        // Infix and binds tighter than ==, so this tests whether the history bit is set. For
        // example, a flag of 4 and a type of 6 give 6 and 4 = 4, which is true.
        return device != null && device.deviceFuncType and PPScaleDefine.PPDeviceFuncType.PPDeviceFuncTypeHistory.type == PPScaleDefine.PPDeviceFuncType.PPDeviceFuncTypeHistory.type
    }

    /**
     *1、同步时间
     *2、下发用户信息和单位信息
     *3、取回历史数据
     */
    fun sendSyncTime(sendResultCallBack: PPBleSendResultCallBack?) {
        // Uses the endpoints recorded by targetWrite, like every command below.
        val sendManager = getBleSendManager(service, character)
        sendManager.sendSyncTime(sendResultCallBack)
    }

    fun sendSyncUserAndUnitData(userUnit: PPUnitType?, userModel: PPUserModel?, sendResultCallBack: PPBleSendResultCallBack?) {
        val sendManager = getBleSendManager(service, character)
        // The payload is built from the unit, the user and the current deviceModel.
        sendManager.sendData(BleSendHelper.sendSyncUserAndUnitData(userUnit, userModel, deviceModel), sendResultCallBack)
    }

    /**
     * Delegates to the send manager's own delete call with a result callback, whereas
     * sendDeleteHistoryData builds the bytes itself and sends them without one.
     */
    fun deleteHistoryData(bleSendListener: PPBleSendResultCallBack?) {
        val sendManager = getBleSendManager(service, character)
        sendManager.sendDeleteHistoryData(bleSendListener)
    }

    fun getHistoryData(historyDataInterface: PPHistoryDataInterface) {
        // With no device model, nothing is requested and nothing is logged.
        val deviceModel = this.deviceModel ?: return
        if (deviceModel.deviceFuncType and PPScaleDefine.PPDeviceFuncType.PPDeviceFuncTypeHistory.type == PPScaleDefine.PPDeviceFuncType.PPDeviceFuncTypeHistory.type) {
            // The interface is set on the dispatcher before the request is written.
            AdvertisementDispatcher.getInstance().setHistoryDataInterface(historyDataInterface)
            val bsByte = BleSendHelper.sendSyncHistoryData2AdoreScale()
            val sendManager = getBleSendManager(service, character)
            sendManager.sendData(bsByte, null)
        } else {
            Logger.e("The device does not support history data")
        }
    }

    fun sendDeleteHistoryData() {
        val bsByte = BleSendHelper.sendDeleteHistoryData()
        val sendManager = getBleSendManager(service, character)
        sendManager.sendData(bsByte, null)
    }

    fun sendResetDevice() {
        // Sent with a null callback, so the caller gets no result.
        val bsByte = BleSendHelper.sendResetDevice()
        val sendManager = getBleSendManager(service, character)
        sendManager.sendData(bsByte, null)
    }

}

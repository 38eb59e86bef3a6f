/*
 * Drives a connected scale over BLE and routes its data. After a successful connect, the GATT
 * profile is filtered with this controller as the callback target, and the target* overrides
 * record the write service and characteristic, subscribe to notifications and keep the
 * device-information characteristics. Incoming notifications and scan advertisement strings are
 * handled on executorService and passed to WifiDataManager or AdvertisementDispatcher, depending
 * on the device's function flags. Outgoing commands are built by BleSendHelper and sent through
 * getBleSendManager with the stored service and character, which stay null until targetWrite has
 * run.
 */
package com.norveto.ppscale.device.PeripheralApple

import android.text.TextUtils
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse
import com.inuker.bluetooth.library.connect.response.BleReadResponse
import com.inuker.bluetooth.library.model.BleGattCharacter
import com.inuker.bluetooth.library.model.BleGattProfile
import com.norveto.ppscale.PPBlutoothKit
import com.norveto.ppscale.business.protocol.AdvertisementDispatcher
import com.norveto.ppscale.business.protocol.WifiDataManager
import com.norveto.ppscale.business.ble.PPScaleHelper
import com.norveto.ppscale.business.ble.filter.BleProfileFilter
import com.norveto.ppscale.business.ble.send.BleSendHelper
import com.norveto.ppscale.business.ble.configWifi.PPConfigWifiAppleStateMenu
import com.norveto.ppscale.business.ble.configWifi.PPConfigWifiInfoInterface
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
import com.norveto.ppscale.vo.PPScaleDefine
import com.norveto.ppscale.vo.PPUserModel
import java.util.UUID

class PPBlutoothPeripheralAppleController : PPBlutoothPeripheralBaseController(), BleGattProfileFliterInterface {
    /**
     * Write service and characteristic used by every send below; set only in targetWrite, so
     * commands issued before the Writable state are built with null UUIDs.
     */
    var service: UUID? = null
    var character: UUID? = null
    /**
     * Set together in targetDeviceInfo; while the list is null, readDeviceInfo does nothing.
     */
    var characterDeviceInfoService: UUID? = null
    var characterDeviceInfoCharacters: List<BleGattCharacter>? = null

    /**
     * Registered in targetNotify; the work runs on executorService, so if that executor is null
     * the notification is silently dropped.
     */
    private val notifyResponse = object : BleNotifyResponse {

        override fun onNotify(service: UUID?, character: UUID?, value: ByteArray?) {
            executorService?.execute {
                // Devices with the Wi-Fi function flag get the raw bytes; all others get the
                // ByteUtil string form, which is the same shape onSearchResponse passes to the
                // dispatcher.
                if (PPScaleHelper.isFuncTypeWifi(deviceModel?.deviceFuncType)) {
                    WifiDataManager.getInstance().dispatchData(value, deviceModel)
                } else {
                    val outData = ByteUtil.byteToString(value)
                    Logger.d("reciveData:$outData")
                    AdvertisementDispatcher.getInstance().dispatchData(outData, deviceModel)
                }
            }
        }

        override fun onResponse(code: Int) {
            Logger.d("bleNotifyResponse code: $code")
        }

    }


    /**
     * Chooses a prefix length by string length, longest first, because a string of 38 or more
     * characters would also satisfy the 34 test. A 40-character string loses its first 16
     * characters and leaves 24; a 35-character string loses 12 and leaves 23; anything under 34
     * characters, or null, is ignored.
     */
    override fun onSearchResponse(data: String?) {
        executorService?.execute {
            data?.let {
                when {
                    data.length >= 38 -> {
                        val outData = data.substring(16)
                        // Only payloads that pass the dispatcher's signature check reach
                        // dispatchData; the rest are logged and dropped.
                        if (AdvertisementDispatcher.getInstance().isSignValid(outData)) {
                            AdvertisementDispatcher.getInstance().dispatchData(outData, deviceModel)
                        } else {
                            Logger.e("onSearchResponse sign is error outData:$outData")
                        }
                    }
                    data.length >= 34 -> {
                        val outData = data.substring(12)
                        if (AdvertisementDispatcher.getInstance().isSignValid(outData)) {
                            AdvertisementDispatcher.getInstance().dispatchData(outData, deviceModel)
                        } else {
                            Logger.e("onSearchResponse sign is error outData:$outData")
                        }
                    }
                }
            }
        }
    }

    override fun onConnectResponse(code: Int, data: BleGattProfile?) {
        Logger.d("$tag connect device onResponse code:$code deviceMac${deviceModel?.deviceMac}")
        // Code 0 is success; BleProfileFilter receives this controller as its
        // BleGattProfileFliterInterface. Any other code reports PPBleWorkStateConnectFailed to the
        // state listener.
        if (code == 0) {
            //获取服务并过滤
            BleProfileFilter.filter(data, this)
        } else {
            bleStateInterface?.monitorBluetoothWorkState(PPBleWorkState.PPBleWorkStateConnectFailed, deviceModel)
        }
    }


    fun syncTime(sendResultCallBack: PPBleSendResultCallBack?) {
        val model = deviceModel
        // The AND keeps only the Wi-Fi bit, so other flags in deviceFuncType do not affect the
        // choice. Wi-Fi scales get a UTC time sync and sendResultCallBack is not used on that
        // path; a null deviceModel falls through to the send manager's syncTime.
        if (model != null && (model.deviceFuncType and PPScaleDefine.PPDeviceFuncType.PPDeviceFuncTypeWifi.getType()) == PPScaleDefine.PPDeviceFuncType.PPDeviceFuncTypeWifi.getType()) {
            sendSyncTimeUTC()
        } else {
            this.getBleSendManager(service, character).syncTime(sendResultCallBack)
        }
    }

    fun syncUnit(userUnit: PPUnitType?, userModel: PPUserModel, sendResultCallBack: PPBleSendResultCallBack?) {
        Logger.d("$tag syncUnit:$userUnit")
        // The unit payload is built from the chosen unit, the user model and the current device
        // model.
        getBleSendManager(service, character).sendData(BleSendHelper.sendSyncUnit(userUnit, userModel, deviceModel), sendResultCallBack)
    }


    // WiFi接口
    //------------------------------------------------------------------------
    fun configWifiData(ssid: String, password: String?, configWifiInfoInterface: PPConfigWifiInfoInterface?) {
        // The listener is stored on WifiDataManager before sending, because Wi-Fi replies come
        // back through notifications dispatched to WifiDataManager and not through the send call.
        // An empty SSID fails at once with CONFIG_STATE_OTHER_FAIL and nothing is sent.
        WifiDataManager.getInstance().setConfigWifiInfoInterface(configWifiInfoInterface)
        if (!TextUtils.isEmpty(ssid)) {
            getBleSendManager(service, character).sendConfigWifi(ssid, password, ConfigWifiDataCallback(configWifiInfoInterface))
        } else {
            configWifiInfoInterface?.monitorConfigFail(PPConfigWifiAppleStateMenu.CONFIG_STATE_OTHER_FAIL)
        }
    }

    fun disWifi(sendResultCallBack: PPBleSendResultCallBack?) {
        getBleSendManager(service, character).sendData(BleSendHelper.sendDisconnectWifi(), sendResultCallBack)
    }

    /**
     * Like the next three methods, this registers the listener first and sends with no send
     * callback, so the caller learns the outcome only through configWifiInfoInterface.
     */
    fun sendDeleteWifiConfig(configWifiInfoInterface: PPConfigWifiInfoInterface?) {
        WifiDataManager.getInstance().setConfigWifiInfoInterface(configWifiInfoInterface)
        val config = BleSendHelper.sendDeleteWifiConfig()
        getBleSendManager(service, character).sendData(config, null)
    }

    fun sendModifyServerDomain(domain: String, configWifiInfoInterface: PPConfigWifiInfoInterface?) {
        WifiDataManager.getInstance().setConfigWifiInfoInterface(configWifiInfoInterface)
        val config = BleSendHelper.sendModifyServerDomain(domain)
        // Sent with sendDataList rather than sendData, as is the server IP command below.
        getBleSendManager(service, character).sendDataList(config, null)
    }

    fun sendModifyServerIp(serverIP: String?, configWifiInfoInterface: PPConfigWifiInfoInterface?) {
        WifiDataManager.getInstance().setConfigWifiInfoInterface(configWifiInfoInterface)
        val config = BleSendHelper.sendModifyServerIp(serverIP)
        getBleSendManager(service, character).sendDataList(config, null)
    }

    fun getWiFiParmameters(configWifiInfoInterface: PPConfigWifiInfoInterface?) {
        WifiDataManager.getInstance().setConfigWifiInfoInterface(configWifiInfoInterface)
        val data = BleSendHelper.sendGetWifiParameters()
        getBleSendManager(service, character).sendData(data, null)
    }

    //历史数据
    //------------------------------------------------------------------------

    fun getHistoryData(historyDataInterface: PPHistoryDataInterface) {
        // A null deviceModel does nothing and logs nothing. The history interface is set on
        // AdvertisementDispatcher, which receives the notifications of devices without the Wi-Fi
        // flag, before the request is sent.
        deviceModel?.let {
            if (it.deviceFuncType and PPScaleDefine.PPDeviceFuncType.PPDeviceFuncTypeHistory.type
                    == PPScaleDefine.PPDeviceFuncType.PPDeviceFuncTypeHistory.type) {
                AdvertisementDispatcher.getInstance().setHistoryDataInterface(historyDataInterface)
                val data = BleSendHelper.sendSyncHistoryData2AdoreScale()
                getBleSendManager(service, character).sendData(data, null)
            } else {
                Logger.e("The device does not support history data")
            }
        }
    }

    /**
     * Sends the raw delete command with no result callback; deleteHistoryData below goes through
     * the send manager's own method and reports to a listener.
     */
    fun sendDeleteHistoryData() {
        val data = BleSendHelper.sendDeleteHistoryData()
        getBleSendManager(service, character).sendData(data, null)
    }

    fun deleteHistoryData(bleSendListener: PPBleSendResultCallBack?) {
        getBleSendManager(service, character).deleteHistoryData(bleSendListener)
    }


    override fun targetDeviceInfo(serviceUUID: UUID, devInfoCharacter: MutableList<BleGattCharacter>) {
        characterDeviceInfoService = serviceUUID
        characterDeviceInfoCharacters = devInfoCharacter
    }

    //设备信息
    //-----------------------------------------------------------------------------
    fun readDeviceInfo(deviceInfoInterface: PPDeviceInfoInterface?) {
        if (characterDeviceInfoCharacters != null) {
            // The last characteristic in the list marks completion; an empty list gives index -1
            // and throws.
            val readUuid: BleGattCharacter = characterDeviceInfoCharacters!![characterDeviceInfoCharacters!!.size - 1]
            // Reads are started for every characteristic in turn without waiting for earlier
            // responses.
            for (character: BleGattCharacter in characterDeviceInfoCharacters!!) {
                readDeviceInfoFromCharcter(character.uuid, deviceInfoInterface, readUuid)
            }

        }
    }

    override fun targetNotify(serviceUUID: UUID, uuid: UUID) {
        Logger.d("targetResponse serviceUUID: $serviceUUID uuid: $uuid")
        // Subscribes the device MAC to the given characteristic, with notifyResponse handling the
        // data.
        PPBlutoothKit.getBluetoothClient()?.notify(deviceModel?.deviceMac, serviceUUID, uuid, notifyResponse)
    }

    override fun targetWrite(serviceUUID: UUID, uuid: UUID) {
        Logger.d("$tag targetWrite serviceUUID: $serviceUUID uuid: $uuid")
        service = serviceUUID
        // The UUIDs are stored before Writable is reported, so a listener that sends on that state
        // already has them.
        character = uuid
        bleStateInterface?.monitorBluetoothWorkState(PPBleWorkState.PPBleWorkStateWritable, deviceModel)
    }


    fun registDataChangeListener(dataChangeListener: PPDataChangeListener) {
        AdvertisementDispatcher.getInstance().setDataChangeListener(dataChangeListener)
    }

    fun sendSyncTimeUTC() {
        getBleSendManager(service, character).sendSyncTimeUTC()
    }

    fun sendResetDevice(bleSendListener: PPBleSendResultCallBack?) {
        getBleSendManager(service, character).sendData(BleSendHelper.sendResetDevice(), bleSendListener)
    }


    /**
     * Each read converts the bytes with byteToString and then hexStringToString, and matches the
     * characteristic by substring against the standard Device Information UUIDs. The response code
     * is not checked before the value is used.
     */
    private fun readDeviceInfoFromCharcter(characterUUID: UUID, deviceInfoInterface: PPDeviceInfoInterface?,
                                           lastCharcter: BleGattCharacter) {
        val tUUID = characterUUID.toString()
        PPBlutoothKit.getBluetoothClient()?.read(deviceModel?.deviceMac, characterDeviceInfoService, characterUUID, object : BleReadResponse {
            override fun onResponse(code: Int, data: ByteArray?) {
                val value = ByteUtil.byteToString(data)
                val strValue = ByteUtil.hexStringToString(value)
                if (tUUID.contains("00002a24")) { //modelNumber
                    Logger.d("modelNumber = $strValue")
                    deviceModel?.setModelNumber(strValue)
                    // Only a device named "Health Scale5" syncs time here: model number "UTC-0"
                    // sends a UTC sync directly; any other value goes through syncTime(null),
                    // which still picks UTC for Wi-Fi scales.
                    if (deviceModel?.deviceName == "Health Scale5") {
                        if (strValue != null && strValue == "UTC-0") {
                            sendSyncTimeUTC()
                        } else {
                            syncTime(null)
                        }
                    }
                } else if (tUUID.contains("00002a28")) { //softwareRevision
                    Logger.d("softwareRevision = $strValue")
                    deviceModel?.setSoftwareVersion(strValue)
                } else if (tUUID.contains("00002a25")) { //serialNumber
                    Logger.d("serialNumber = $strValue")
                    deviceModel?.setSerialNumber(strValue)
                }

                // Full UUID strings all have the same length, so contains here means the two UUIDs
                // are equal. readDeviceInfoComplete fires when the last characteristic's read
                // returns, whatever the order of the other responses.
                val lastuuid = lastCharcter.uuid.toString()
                if (lastuuid.contains(tUUID)) {
                    if (deviceInfoInterface != null) {
                        deviceInfoInterface.readDeviceInfoComplete(deviceModel)
                    } else {
                        Logger.e("readDeviceInfoFromCharcter deviceInfoInterface is null")
                    }
                }
            }
        })
    }

    override fun batteryRead(serviceUUID: UUID?, characterUUID: UUID?) {

    }

}

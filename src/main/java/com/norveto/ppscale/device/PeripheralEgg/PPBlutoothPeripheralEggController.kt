/*
 * Drives a food scale over BLE. A successful connect hands the GATT profile to BleProfileFilter
 * with this controller as its callback; targetWrite stores the write service and characteristic
 * and reports Writable, and targetNotify subscribes to notifications. Unit, zero, buzzer and time
 * commands go out through getBleSendManager with those stored UUIDs. Incoming data comes in two
 * ways, scanned advertisement strings and notified bytes, and both are parsed on executorService
 * by the FoodScaleDataProcessor singleton, which also holds the registered listener.
 */
package com.norveto.ppscale.device.PeripheralEgg

import com.inuker.bluetooth.library.connect.response.BleNotifyResponse
import com.inuker.bluetooth.library.model.BleGattCharacter
import com.inuker.bluetooth.library.model.BleGattProfile
import com.norveto.ppscale.PPBlutoothKit
import com.norveto.ppscale.business.ble.profile.BleProfileFilter
import com.norveto.ppscale.business.ble.parse.foodscale.FoodScaleDataProcessor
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

/**
 * 周边设备与APP中间数据交互控制类
 * Peripheral device and APP intermediate data interaction control class
 */

class PPBlutoothPeripheralEggController : PPBlutoothPeripheralBaseController(),
    BleGattProfileFliterInterface {


    /**
     * The listener lives on the shared FoodScaleDataProcessor, so it receives results from both
     * advertisement and notification parsing.
     */
    fun registDataChangeListener(dataChangeListener: FoodScaleDataChangeListener) {
        FoodScaleDataProcessor.getInstance().setDataChangeListener(dataChangeListener)
    }

    /**
     * 改变厨房秤单位
     * @param unitType
     */
    fun changeKitchenScaleUnit(unitType: PPUnitType?, sendResultCallBack: PPBleSendResultCallBack?) {
        // A null unitType is passed on unchanged to changeUnitData.
        getBleSendManager(service, character).sendData(
            FoodScaleDataProcessor.changeUnitData(unitType), sendResultCallBack
        )
    }

    /**
     * 清零厨房秤
     * @param sendResultCallBack
     */
    fun toZeroKitchenScale(sendResultCallBack: PPBleSendResultCallBack?) {
        getBleSendManager(service, character).sendData(
            BleSendHelper.sendToZero(), sendResultCallBack
        )
    }

    /**
     * 是否打开减强音
     * @param isOpen
     */
    fun switchBuzzer(isOpen: Boolean) {
        // No result callback is given, so the caller is not told whether the buzzer command was
        // written.
        getBleSendManager(service, character).sendData(BleSendHelper.sendSwitchBuzzer(isOpen), null)
    }

    /**
     * 同步时间
     * Synchronous time
     */

    fun sendSyncTime(sendResultCallBack: PPBleSendResultCallBack?) {
        getBleSendManager(service, character).sendSyncTime(sendResultCallBack)
    }


    /**
     * 监听蓝牙的上下行服务是否找到
     * @param service
     * @param writeCharacter
     */
    override fun targetWrite(service: UUID?, writeCharacter: UUID?) {
        Logger.d("targetWrite serviceUUID: " + service + " uuid: " + writeCharacter);
        // Only this method assigns service and character, so every send in this class depends on
        // it having run first.
        this.service = service
        this.character = writeCharacter

        bleStateInterface?.monitorBluetoothWorkState(
            PPBleWorkState.PPBleWorkStateWritable,
            deviceModel
        )
    }


    override fun targetNotify(service: UUID?, character: UUID?) {
        Logger.d("targetResponse serviceUUID: " + service + " uuid: " + character);
        // The subscription is keyed on deviceModel's MAC and is skipped if bluetoothClient is
        // null.
        PPBlutoothKit.bluetoothClient?.notify(
            deviceModel?.deviceMac,
            service,
            character,
            bleNotifyResponse
        )

    }

    /**
     * Device-info and battery discovery are accepted but ignored for this scale.
     */
    override fun targetDeviceInfo(deviceService: UUID?, deviceCharacters: List<BleGattCharacter?>?) {

    }

    override fun batteryRead(service: UUID?, character: UUID?) {

    }


    /**
     * 标识服务
     */
    var service: UUID? = null

    /**
     * 标识的 写 特征
     */
    var character: UUID? = null

    /**
     * Scan results can be parsed without a connection, since this path never touches service or
     * character.
     */
    override fun onSearchResponse(data: String?) {
        if (data == null)
            return
        executorService?.execute {
            var bleAdvertisementData = ""
            // The slice depends on length: a 40-character string keeps its last 24 characters
            // (from index 16), while a 35-character string keeps its last 22 (from index 13).
            if (data.length >= 38) {
                bleAdvertisementData = data.substring(16)
            } else if (data.length >= 34) {
                bleAdvertisementData = data.substring(data.length - 22)
            } else {
                // Strings shorter than 34 characters are dropped without parsing or logging.
                return@execute
            }
            FoodScaleDataProcessor.getInstance().parseData(bleAdvertisementData, deviceModel)
        }
    }

    private val bleNotifyResponse: BleNotifyResponse = object : BleNotifyResponse {
        override fun onNotify(service: UUID?, character: UUID?, value: ByteArray?) {
            // Notified bytes are converted to a string and fed to the same parser as
            // advertisements, with the current deviceModel.
            executorService?.execute {
                val mvalue = ByteUtil.byteToString(value)
                FoodScaleDataProcessor.getInstance().parseData(mvalue, deviceModel)
            }
        }

        override fun onResponse(code: Int) {
            Logger.d("bleNotifyResponse code: $code")
        }
    }

    override fun onConnectResponse(code: Int, data: BleGattProfile?) {
        Logger.e(tag + " connect device onResponse code:" + code + " deviceMac" + deviceModel?.deviceMac)
        // Code 0 starts profile filtering; any other code is reported to bleStateInterface as
        // ConnectFailed.
        if (code == 0) {
            BleProfileFilter.filter(data, this)
        } else {
            bleStateInterface?.monitorBluetoothWorkState(
                PPBleWorkState.PPBleWorkStateConnectFailed,
                deviceModel
            )
        }
    }
}

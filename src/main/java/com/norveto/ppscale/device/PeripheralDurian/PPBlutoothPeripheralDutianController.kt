/*
 * Runs one connected scale over BLE. A successful connect passes the GATT profile to
 * BleProfileFilter with this controller as its BleGattProfileFliterInterface, and the target
 * callbacks store the write service and characteristic, store the device-info service, and
 * subscribe to notifications. Outgoing commands for unit, time and history go through
 * getBleSendManager with the stored service and character. Notified bytes are turned into a string
 * on executorService and parsed by the AdvertisementDispatcher singleton, which also holds the
 * data and history listeners registered here.
 */
package com.norveto.ppscale.device.PeripheralDurian

import com.inuker.bluetooth.library.connect.response.BleNotifyResponse
import com.inuker.bluetooth.library.model.BleGattCharacter
import com.inuker.bluetooth.library.model.BleGattProfile
import com.norveto.ppscale.PPBlutoothKit
import com.norveto.ppscale.business.data.AdvertisementDispatcher
import com.norveto.ppscale.business.ble.profile.BleProfileFilter
import com.norveto.ppscale.business.ble.send.BleSendHelper
import com.norveto.ppscale.business.ble.listener.PPBleSendResultCallBack
import com.norveto.ppscale.business.ble.listener.PPDataChangeListener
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

/**
 * 周边设备与APP中间数据交互控制类
 * Peripheral device and APP intermediate data interaction control class
 */

class PPBlutoothPeripheralDutianController : PPBlutoothPeripheralBaseController(),
    BleGattProfileFliterInterface {
    /**
     * The listener is stored on the shared AdvertisementDispatcher, not on this controller, so it
     * receives whatever that dispatcher parses.
     */
    fun registDataChangeListener(dataChangeListener: PPDataChangeListener) {
        AdvertisementDispatcher.getInstance().setDataChangeListener(dataChangeListener)
    }

    /**
     * 单位设置
     *
     * @param userUnit
     */
    fun syncUnit(
        userUnit: PPUnitType,
        userModel: PPUserModel,
        sendResultCallBack: PPBleSendResultCallBack?
    ) {
        Logger.d(tag + " syncUnit:" + userUnit)
        // service and character are assigned in this class only by targetWrite, so commands sent
        // before it has run use null UUIDs.
        getBleSendManager(service, character).sendData(
            BleSendHelper.sendUnitData(userModel, userUnit), sendResultCallBack
        )
    }


    /**
     * 同步时间
     * Synchronous time
     */

    fun syncTime(sendResultCallBack: PPBleSendResultCallBack?) {
        getBleSendManager(service, character).sendSyncTime(sendResultCallBack)
    }

    /**
     * Nothing happens, not even a log line, when deviceModel is null.
     */
    fun getHistoryData(historyDataInterface: PPHistoryDataInterface) {
        val device = deviceModel
        if (device != null) {
            // This is a bit-mask test: if the history flag were 0b0100 and deviceFuncType 0b0110,
            // the AND gives 0b0100 and the sync is sent; with 0b0010 it gives 0 and only an error
            // is logged.
            if ((device.deviceFuncType and PPScaleDefine.PPDeviceFuncType.PPDeviceFuncTypeHistory.type) == PPScaleDefine.PPDeviceFuncType.PPDeviceFuncTypeHistory.type) {
                // The history listener is set on the dispatcher before the request goes out, so it
                // is already in place when the notified reply is parsed.
                AdvertisementDispatcher.getInstance().setHistoryDataInterface(historyDataInterface)
                val bs = BleSendHelper.sendSyncHistoryData2AdoreScale()
                // A null callback is passed, so the caller learns nothing about the send itself,
                // only about the parsed history data.
                getBleSendManager(service, character).sendData(bs, null)
            } else {
                Logger.e("The device does not support history data")
            }
        }
    }

    /**
     * Uses the same mask test as getHistoryData, but checks the device that is passed in and
     * returns false for null.
     */
    fun isSupportHistoryData(device: PPDeviceModel?): Boolean {
        return if(device == null) false else (device!!.deviceFuncType and PPScaleDefine.PPDeviceFuncType.PPDeviceFuncTypeHistory.type) == PPScaleDefine.PPDeviceFuncType.PPDeviceFuncTypeHistory.type
    }

    /**
     * 删除历史数据
     * @param bleSendListener
     */
    fun deleteHistoryData(bleSendListener: PPBleSendResultCallBack?) {
        getBleSendManager(service, character).sendDeleteHistoryData(bleSendListener)
    }

    /**
     * Every notification from the characteristic subscribed in targetNotify arrives here.
     */
    private val bleNotifyResponse: BleNotifyResponse = object : BleNotifyResponse {
        override fun onNotify(service: UUID?, character: UUID?, value: ByteArray?) {
            // Parsing runs on executorService instead of in the callback; if executorService is
            // null, the notification is dropped.
            executorService?.execute {
                val mvalue = ByteUtil.byteToString(value)
                // The current userModel and deviceModel are read when the task runs, not when the
                // notification arrives.
                AdvertisementDispatcher.getInstance()
                    .parseData(mvalue, userModel, deviceModel)
            }
        }

        // Only the subscription result code is logged; a failed subscribe is not passed to
        // bleStateInterface.
        override fun onResponse(code: Int) {
            Logger.d("bleNotifyResponse code: $code")
        }
    }

    /**
     * 监听蓝牙的上下行服务是否找到
     * @param service
     * @param writeCharacter
     */
    override fun targetWrite(service: UUID?, writeCharacter: UUID?) {
        Logger.d("targetWrite serviceUUID: " + service + " uuid: " + writeCharacter);
        // The UUIDs are stored before Writable is reported, so a listener that sends a command in
        // response already finds them set.
        this.service = service
        this.character = writeCharacter

        if (bleStateInterface != null) {
            bleStateInterface!!.monitorBluetoothWorkState(
                PPBleWorkState.PPBleWorkStateWritable,
                deviceModel
            )
        }
    }


    override fun targetNotify(service: UUID?, character: UUID?) {
        Logger.d("targetResponse serviceUUID: " + service + " uuid: " + character);
        // The subscription is keyed on the device MAC; if bluetoothClient is null, no subscription
        // is made and no notify data ever reaches the dispatcher.
        PPBlutoothKit.bluetoothClient?.notify(
            deviceModel?.deviceMac,
            service,
            character,
            bleNotifyResponse
        )

    }

    /**
     * The device-info service and characteristics are only kept in the fields below; nothing in
     * this class reads them.
     */
    override fun targetDeviceInfo(deviceService: UUID?, deviceCharacters: List<BleGattCharacter?>?) {
        characterDeviceInfoService = deviceService
        characterDeviceInfoCharacters = deviceCharacters
    }

    /**
     * Battery discovery is accepted but does nothing.
     */
    override fun batteryRead(service: UUID?, character: UUID?) {

    }

    var characterDeviceInfoCharacters: List<BleGattCharacter?>? = null

    /**
     * 标识服务
     */
    var service: UUID? = null

    /**
     * 标识的 写 特征
     */
    var character: UUID? = null

    /**
     * 设备信息服务
     */
    var characterDeviceInfoService: UUID? = null


    /**
     * 要同步到设备上的用户
     */
    var userModel: PPUserModel? = null

    /**
     * Code 0 means the connect succeeded; any other code is reported as ConnectFailed with the
     * current deviceModel.
     */
    override fun onConnectResponse(code: Int, data: BleGattProfile?) {
        Logger.e(tag + " connect device onResponse code:" + code + " deviceMac" + deviceModel?.deviceMac)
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

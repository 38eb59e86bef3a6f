/*
 * Bridges a body-scale Bluetooth SDK to the app's scale listeners. `init` sets up the SDK.
 * `startSearch` scans for 15 seconds and announces each new MAC once. `connect` picks a four- or
 * eight-electrode controller and starts the link. SDK callbacks become search status, connect
 * status and measurement events: live weights are forwarded as they arrive, while a locked
 * non-heart-rate reading is stored in `bodyModel`. `resetScale` combines that stored reading with
 * the user's sex, height and age to compute and report the final result, and `clear` disconnects
 * before dropping the stored reading.
 */
package com.cc.control.scale

import com.cc.control.BluetoothManager
import com.cc.control.MrkScaleManager
import com.cc.control.bean.DeviceScaleSearchBean
import com.cc.control.bean.ScaleDataBean
import com.cc.control.enums.DeviceScaleBrandEnum
import com.cc.control.enums.DeviceScaleConnectEnum
import com.cc.control.enums.DeviceScaleMeasureEnum
import com.cc.control.enums.DeviceScaleSearchEnum
import com.cc.control.enums.DeviceScaleTypeEnum
import com.cc.control.vbToJson
import com.norveto.ppscale.PPBlutoothKit
import com.norveto.ppscale.business.ble.listener.PPBleStateInterface
import com.norveto.ppscale.business.ble.listener.PPDataChangeListener
import com.norveto.ppscale.business.ble.listener.PPSearchDeviceInfoInterface
import com.norveto.ppscale.business.device.PPUnitType
import com.norveto.ppscale.business.state.PPBleSwitchState
import com.norveto.ppscale.business.state.PPBleWorkState
import com.norveto.ppscale.device.PPBlutoothPeripheralBaseController
import com.norveto.ppscale.device.PeripheralApple.PPBlutoothPeripheralAppleController
import com.norveto.ppscale.device.PeripheralIce.PPBlutoothPeripheralIceController
import com.norveto.ppscale.search.PPSearchManager
import com.norveto.ppscale.util.DeviceUtil
import com.norveto.ppscale.util.PPUtil
import com.norveto.ppscale.vo.PPBodyBaseModel
import com.norveto.ppscale.vo.PPBodyFatModel
import com.norveto.ppscale.vo.PPDeviceModel
import com.norveto.ppscale.vo.PPScaleDefine.PPDeviceAccuracyType
import com.norveto.ppscale.vo.PPScaleDefine.PPDeviceCalcuteType
import com.norveto.ppscale.vo.PPUserGender
import com.norveto.ppscale.vo.PPUserModel

internal class DeviceScaleLf : DeviceScaleBaseFunction() {

    /**
     * Created on first use and shared by `startSearch`, `stopSearch` and the connecting branch of
     * `bleStateInterface`, so all of them act on the same scan.
     */
    private val ppScale: PPSearchManager by lazy { PPSearchManager() }

    /**
     * Stays null until the first `connect`; afterwards it is kept and replaced only when a device
     * needs the other controller class.
     */
    private var ppScaleController: PPBlutoothPeripheralBaseController? = null

    /**
     * Drops null models and any MAC already in `uniqueData`, so a device is announced once while
     * its MAC stays in that set. Every listener gets a bean with the LF brand, the type from
     * `getDeviceType` and connect state OFF.
     */
    private val searchDeviceInfoInterface = PPSearchDeviceInfoInterface { ppDeviceModel, ppBleStatus ->
        if (ppDeviceModel == null) return@PPSearchDeviceInfoInterface
        if (uniqueData.contains(ppDeviceModel.deviceMac)) return@PPSearchDeviceInfoInterface
        uniqueData.add(ppDeviceModel.deviceMac)
        log("SearchSuccessData:${ppBleStatus}   ${ppDeviceModel.vbToJson()}")
        MrkScaleManager.listenerManager.forEachListener {
            it.onSearchData(DeviceScaleSearchBean(ppDeviceModel.deviceName, ppDeviceModel.deviceMac,
                    DeviceScaleBrandEnum.BRAND_LF, getDeviceType(ppDeviceModel.deviceCalcuteType),
                    DeviceScaleConnectEnum.OFF))
        }
    }

    /**
     * The same object is passed to the search and to `startConnect`, so one mapping drives both
     * search status and connection status.
     */
    private val bleStateInterface = object : PPBleStateInterface {
        override fun monitorBluetoothWorkState(state: PPBleWorkState, deviceModel: PPDeviceModel?) {
            when (state) {
                PPBleWorkState.PPBleWorkStateSearching -> {
                    //开始搜索
                    MrkScaleManager.listenerManager.forEachListener {
                        it.onSearchStatus(DeviceScaleSearchEnum.ING)
                    }
                }
                // Timeout, failure and cancel all end as STOP, so listeners cannot tell these
                // outcomes apart.
                PPBleWorkState.PPBleWorkSearchTimeOut,
                PPBleWorkState.PPBleWorkSearchFail,
                PPBleWorkState.PPBleStateSearchCanceled -> {
                    //搜索停止
                    log("扫描超时")
                    MrkScaleManager.listenerManager.forEachListener {
                        it.onSearchStatus(DeviceScaleSearchEnum.STOP)
                    }
                }
                PPBleWorkState.PPBleWorkStateConnecting -> {
                    //连接中
                    ppScale.stopSearch()
                    setConnectStatus(DeviceScaleConnectEnum.ING)
                }
                PPBleWorkState.PPBleWorkStateConnected -> {
                    //连接成功
                    setConnectStatus(DeviceScaleConnectEnum.ON)
                }
                // Both a failed connect and a later disconnect report OFF, so listeners see the
                // same end state.
                PPBleWorkState.PPBleWorkStateConnectFailed -> {
                    setConnectStatus(DeviceScaleConnectEnum.OFF)
                }
                PPBleWorkState.PPBleWorkStateDisconnected -> {
                    //连接断开
                    setConnectStatus(DeviceScaleConnectEnum.OFF)
                }
                else -> {
                }
            }
        }

        override fun monitorBluetoothSwitchState(ppBleSwitchState: PPBleSwitchState) {
            when (ppBleSwitchState) {
                // Only Bluetooth being switched off is acted on; it reports OFF so a connected
                // state is not left showing. Other switch states are ignored.
                PPBleSwitchState.PPBleSwitchStateOff -> {
                    setConnectStatus(DeviceScaleConnectEnum.OFF)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Holds the last locked reading that was not a heart-rate phase. It is written by
     * `monitorLockData`, read by `formatData` and `resetScale`, and nulled by `clear`.
     */
    private var bodyModel: PPBodyBaseModel? = null

    private val changeListener = object : PPDataChangeListener {
        override fun monitorLockDataByCalculateInScale(model: PPBodyFatModel?) {
            super.monitorLockDataByCalculateInScale(model)
        }

        override fun onDeviceShutdown() {
            super.onDeviceShutdown()
        }

        override fun onHistoryDataChange() {
            super.onHistoryDataChange()
        }

        override fun monitorProcessData(bodyBaseModel: PPBodyBaseModel?, deviceModel: PPDeviceModel?) {
            if (bodyBaseModel == null) return
            val unit = bodyBaseModel.unit
            val d = bodyBaseModel.ppWeightKg
            // Converts the kg reading to a display value using the device's accuracy type, so the
            // `deviceModel` passed in is expected to be non-null here. Each sample sends the value
            // plus MEASURE_WEIGHT_ING to every listener.
            val weightValueD = PPUtil.getWeightValueD(unit, d, deviceModel!!.deviceAccuracyType.type)
            MrkScaleManager.listenerManager.forEachListener {
                it.onDataProcess(weightValueD)
                it.onDeviceScaleMeasureStatus(DeviceScaleMeasureEnum.MEASURE_WEIGHT_ING)
            }
            log("过程数据:${weightValueD}")
        }

        override fun onImpedanceFatting() {
            log("体脂测量中")
            MrkScaleManager.listenerManager.forEachListener {
                it.onDeviceScaleMeasureStatus(DeviceScaleMeasureEnum.MEASURE_BODY_FAT_ING)
            }
        }

        override fun monitorLockData(bodyBaseModel: PPBodyBaseModel?, deviceModel: PPDeviceModel?) {
            // While the scale is in its heart-rate phase, only the status is sent and the reading
            // is not kept. Otherwise the reading is stored and `resetScale` builds and reports the
            // final result from it.
            if (bodyBaseModel?.isHeartRating == true) {
                MrkScaleManager.listenerManager.forEachListener {
                    it.onDeviceScaleMeasureStatus(DeviceScaleMeasureEnum.MEASURE_HEART_RATE_ING)
                }
                log("心率测量中:${bodyBaseModel.vbToJson()}")
            } else {
                bodyModel = bodyBaseModel
                resetScale()
            }
        }

        override fun monitorDataFail(bodyBaseModel: PPBodyBaseModel?, deviceModel: PPDeviceModel?) {

        }

        override fun monitorOverWeight() {
            MrkScaleManager.listenerManager.forEachListener {
                it.onMonitorOverWeight()
            }
            log("onMonitorOverWeight")
        }
    }

    private fun getUserModel(): PPUserModel {
        // A sex value of 1 maps to male and any other value to female; height is truncated, so
        // 172.8 becomes 172.
        return PPUserModel.Builder()
                .setSex(if (MrkScaleManager.scaleUserBean.sex == 1) PPUserGender.PPUserGenderMale else PPUserGender.PPUserGenderFemale)
                .setHeight(MrkScaleManager.scaleUserBean.height.toInt())
                .setAge(calculateAge())
                .build()
    }

    /**
     * Expects `currentScaleBean` to be non-null whenever `bodyModel` is set. If `bodyModel` is
     * null, the returned model carries only defaults.
     */
    private fun formatData(): PPBodyFatModel {
        val model = PPBodyBaseModel()
        bodyModel?.let {
            // Rounds to hundredths of a kg as an integer. For example, 65.237 becomes 65.242 after
            // adding 0.005, then 6524.2 after multiplying by 100, and 6524 after truncation.
            val i = ((it.ppWeightKg + 0.005) * 100).toInt()
            val deviceModel = PPDeviceModel(currentScaleBean!!.deviceMac, currentScaleBean!!.deviceName)
            log("getUserModel():${getUserModel()}")
            model.weight = i
            model.userModel = getUserModel()
            model.unit = PPUnitType.Unit_KG
            // Four-electrode path: alternate calculation type, a fixed fallback when impedance is
            // zero or negative, and 0.005 accuracy for names in `Point2_Scale_List` (0.01
            // otherwise).
            if (currentScaleBean!!.typeEnum == DeviceScaleTypeEnum.TYPE_4) {
                deviceModel.deviceCalcuteType = PPDeviceCalcuteType.PPDeviceCalcuteTypeAlternate
                // fallback impedance when the scale reports none
                model.impedance = if (it.impedance <= 0) 4195332L else it.impedance
                deviceModel.deviceAccuracyType = if (DeviceUtil.Point2_Scale_List.contains(deviceModel.deviceName)) PPDeviceAccuracyType.PPDeviceAccuracyTypePoint005 else PPDeviceAccuracyType.PPDeviceAccuracyTypePoint01
                log("四电级计算")
            } else {
                // Eight-electrode path copies the heart rate and the ten segment impedance codes
                // at 100 kHz and 20 kHz for arms, legs and trunk.
                model.heartRate = it.heartRate
                deviceModel.deviceCalcuteType = PPDeviceCalcuteType.PPDeviceCalcuteTypeAlternate8
                model.z100KhzLeftArmEnCode = it.z100KhzLeftArmEnCode
                model.z100KhzLeftLegEnCode = it.z100KhzLeftLegEnCode
                model.z100KhzRightArmEnCode = it.z100KhzRightArmEnCode
                model.z100KhzRightLegEnCode = it.z100KhzRightLegEnCode
                model.z100KhzTrunkEnCode = it.z100KhzTrunkEnCode
                model.z20KhzLeftArmEnCode = it.z20KhzLeftArmEnCode
                model.z20KhzLeftLegEnCode = it.z20KhzLeftLegEnCode
                model.z20KhzRightArmEnCode = it.z20KhzRightArmEnCode
                model.z20KhzRightLegEnCode = it.z20KhzRightLegEnCode
                model.z20KhzTrunkEnCode = it.z20KhzTrunkEnCode
                log("八电级计算")
            }
            // The device model is attached only when a reading was stored, since this line sits
            // inside the `let`.
            model.deviceModel = deviceModel
        }
        log("bodyBaseModel:$model")
        return PPBodyFatModel(model)
    }

    /**
     * Maps the SDK's calculation types onto TYPE_4 or TYPE_8. Any other type gives TYPE_UNKNOWN,
     * which `connect` treats like eight-electrode and serves with the Ice controller.
     */
    internal fun getDeviceType(type: PPDeviceCalcuteType): DeviceScaleTypeEnum {
        return when (type) {
            PPDeviceCalcuteType.PPDeviceCalcuteTypeAlternate,
            PPDeviceCalcuteType.PPDeviceCalcuteTypeAlternate4_1,
            PPDeviceCalcuteType.PPDeviceCalcuteTypeAlternate4_0 -> DeviceScaleTypeEnum.TYPE_4
            PPDeviceCalcuteType.PPDeviceCalcuteTypeAlternate8,
            PPDeviceCalcuteType.PPDeviceCalcuteTypeAlternate8_0,
            PPDeviceCalcuteType.PPDeviceCalcuteTypeAlternate8_1,
            PPDeviceCalcuteType.PPDeviceCalcuteTypeAlternate8_2,
            PPDeviceCalcuteType.PPDeviceCalcuteTypeAlternate8_3 -> DeviceScaleTypeEnum.TYPE_8
            else -> DeviceScaleTypeEnum.TYPE_UNKNOWN
        }
    }

    override fun init() {
        // The brand is set before `super.init` runs, and the SDK is initialised with the
        // application context, credentials and config file name, with debug logging on.
        brandEnum = DeviceScaleBrandEnum.BRAND_LF
        PPBlutoothKit.setDebug(true)
        PPBlutoothKit.initSdk(BluetoothManager.mApplication, "YOUR_APP_KEY", "YOUR_APP_SECRET", "lefu.config")
        super.init()
    }

    override fun startSearch() {
        super.startSearch()
        // The scan runs for 15,000 ms, which is 15 seconds, reporting devices through
        // `searchDeviceInfoInterface` and state through `bleStateInterface`.
        ppScale.startSearchDeviceList(15_000, searchDeviceInfoInterface, bleStateInterface)
    }

    override fun stopSearch() {
        super.stopSearch()
        ppScale.stopSearch()
    }

    override fun connect(bean: DeviceScaleSearchBean) {
        super.connect(bean)
        // The controller class is chosen from the connected bean's type and reused while later
        // connects need the same class.
        if (ppScaleController == null || (ppScaleController is PPBlutoothPeripheralAppleController) != (bean.typeEnum == DeviceScaleTypeEnum.TYPE_4)) {
            // For example, an existing Apple controller and a TYPE_8 bean compare true to false,
            // so an Ice controller replaces it. A TYPE_4 bean reuses the Apple controller
            // unchanged. `changeListener` is registered only on newly built controllers.
            ppScaleController = if (bean.typeEnum == DeviceScaleTypeEnum.TYPE_4) {
                PPBlutoothPeripheralAppleController().apply {
                    registDataChangeListener(changeListener)
                }
            } else {
                PPBlutoothPeripheralIceController().apply {
                    registDataChangeListener(changeListener)
                }
            }
        }
        // A fresh device model is built from the bean's MAC and name for each connect, and link
        // state flows back through `bleStateInterface`.
        ppScaleController?.startConnect(PPDeviceModel(bean.deviceMac, bean.deviceName), bleStateInterface)
    }

    override fun disConnect() {
        super.disConnect()
        ppScaleController?.disConnect()
    }

    /**
     * 释放数据
     */
    override fun clear() {
        // Disconnects first, then forgets the stored reading, then lets the base class clear its
        // own state.
        disConnect()
        bodyModel = null
        super.clear()
    }

    override fun resetScale(resetScaleListener: ((ScaleDataBean) -> Unit)?) {
        super.resetScale(resetScaleListener)
        // Does nothing beyond the base call unless both a locked reading and a current scale are
        // present.
        if (bodyModel != null && currentScaleBean != null) {
            log("锁定数据:${bodyModel!!.vbToJson()}")
            val model = formatData()
            log("计算数据:${model.vbToJson()}")
            // The final weight is always converted at 0.005 accuracy, using the stored reading's
            // unit, whatever the device's own accuracy.
            val weightValueD = PPUtil.getWeightValueD(bodyModel!!.unit, model.ppWeightKg, PPDeviceAccuracyType.PPDeviceAccuracyTypePoint005.type)
            val bean = formatScaleData(model)
            log("上报数据:${bean.vbToJson()}")
            // With no callback, every listener gets the success data followed by MEASURE_END. With
            // a callback, only the callback receives the bean and listeners are not notified.
            if (resetScaleListener == null) {
                MrkScaleManager.listenerManager.forEachListener {
                    it.onDataSuccess(weightValueD, formatScaleData(model))
                    it.onDeviceScaleMeasureStatus(DeviceScaleMeasureEnum.MEASURE_END)
                }
            } else {
                resetScaleListener.invoke(bean)
            }
        }
    }
}

/*
 * Connects to body-fat scales through the ICDeviceManager SDK and turns its callbacks into events
 * for the listeners in MrkScaleManager. init registers the delegate and starts the SDK, and the
 * SDK's init callback pushes the current user's age, height and sex. startSearch scans for about
 * sixteen seconds and reports each new scale once. connect registers the chosen MAC, and the
 * delegate then reports connection changes and live weights. A stabilized weight is stored in
 * weightData, and resetScale recalculates body fat from it with the current user profile and
 * delivers the result.
 */
package com.cc.control.scale

import cn.icomon.icdevicemanager.ICDeviceManager
import cn.icomon.icdevicemanager.ICDeviceManagerDelegate
import cn.icomon.icdevicemanager.model.data.ICCoordData
import cn.icomon.icdevicemanager.model.data.ICKitchenScaleData
import cn.icomon.icdevicemanager.model.data.ICRulerData
import cn.icomon.icdevicemanager.model.data.ICSkipData
import cn.icomon.icdevicemanager.model.data.ICWeightCenterData
import cn.icomon.icdevicemanager.model.data.ICWeightData
import cn.icomon.icdevicemanager.model.data.ICWeightHistoryData
import cn.icomon.icdevicemanager.model.device.ICDevice
import cn.icomon.icdevicemanager.model.device.ICDeviceInfo
import cn.icomon.icdevicemanager.model.device.ICUserInfo
import cn.icomon.icdevicemanager.model.other.ICConstant
import cn.icomon.icdevicemanager.model.other.ICConstant.ICAddDeviceCallBackCode
import cn.icomon.icdevicemanager.model.other.ICConstant.ICBleState
import cn.icomon.icdevicemanager.model.other.ICConstant.ICConfigWifiState
import cn.icomon.icdevicemanager.model.other.ICConstant.ICDeviceConnectState
import cn.icomon.icdevicemanager.model.other.ICConstant.ICDeviceType
import cn.icomon.icdevicemanager.model.other.ICConstant.ICKitchenScaleUnit
import cn.icomon.icdevicemanager.model.other.ICConstant.ICMeasureStep
import cn.icomon.icdevicemanager.model.other.ICConstant.ICPeopleType
import cn.icomon.icdevicemanager.model.other.ICConstant.ICRulerMeasureMode
import cn.icomon.icdevicemanager.model.other.ICConstant.ICRulerUnit
import cn.icomon.icdevicemanager.model.other.ICConstant.ICSexType
import cn.icomon.icdevicemanager.model.other.ICConstant.ICUpgradeStatus
import cn.icomon.icdevicemanager.model.other.ICConstant.ICWeightUnit
import cn.icomon.icdevicemanager.model.other.ICDeviceManagerConfig

import com.cc.control.BluetoothManager
import com.cc.control.MrkScaleManager
import com.cc.control.vbToJson
import com.cc.control.writeToFile
import com.cc.control.bean.DeviceScaleSearchBean
import com.cc.control.bean.ScaleDataBean
import com.cc.control.enums.DeviceScaleBrandEnum
import com.cc.control.enums.DeviceScaleConnectEnum
import com.cc.control.enums.DeviceScaleMeasureEnum
import com.cc.control.enums.DeviceScaleSearchEnum
import com.cc.control.enums.DeviceScaleTypeEnum

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 脂肪称体重功能
 * 初始化完成及锁定数据时更新称的用户数据，用于计算体脂
 */
internal class DeviceScaleWl : DeviceScaleBaseFunction() {
    //稳定后的体重数据
    private var weightData: ICWeightData? = null

    //搜索倒计时任务，结束后停止搜索
    private var countdownJob : Job? = null

    /**
     * Receives every SDK callback. Only Bluetooth power, connection state and measurement
     * callbacks act; the rest are left empty.
     */
    private val deviceManagerListener : ICDeviceManagerDelegate = object : ICDeviceManagerDelegate{

        // Runs after initMgrWithConfig finishes and sends the SDK the current user's profile,
        // which it needs to compute body fat. The bSuccess flag is not checked.
        override fun onInitFinish (bSuccess: Boolean){
            //初始化信息
            val userInfo = ICUserInfo()
            userInfo.age       = calculateAge() //年龄
            userInfo.height    = MrkScaleManager.scaleUserBean.height.toInt()      //高
            // A sex value of 1 maps to male, and any other value maps to female.
            userInfo.sex       = if(MrkScaleManager.scaleUserBean.sex == 1) ICSexType.ICSexTypeMale else ICSexType.ICSexTypeFemal
            userInfo.peopleType = ICPeopleType.ICPeopleTypeNormal
            ICDeviceManager.shared().updateUserInfo(userInfo);
        }

        // Only a powered-off adapter changes the status, to OFF. Other Bluetooth states leave it
        // unchanged.
        override fun onBleState(state: ICBleState) {
            when(state){
                ICBleState.ICBleStatePoweredOff -> setConnectStatus(DeviceScaleConnectEnum.OFF)
                else -> {}
            }
        }

        // Connected and disconnected map to ON and OFF, and intermediate states are ignored. The
        // add callback in connect does not mean a link exists, so this method is where a
        // successful connection is reported.
        override fun onDeviceConnectionChanged(device: ICDevice?,
                                               state: ICDeviceConnectState) {
            when (state) {
                ICDeviceConnectState.ICDeviceConnectStateConnected -> setConnectStatus(DeviceScaleConnectEnum.ON)
                ICDeviceConnectState.ICDeviceConnectStateDisconnected -> setConnectStatus(DeviceScaleConnectEnum.OFF)
                else -> {}
            }
        }

        // Splits readings by stability. A non-stable reading is shown live. A stable one is stored
        // and passed to resetScale, which recalculates and delivers the final result.
        override fun onReceiveWeightData (device: ICDevice?, data: ICWeightData) {
            if(data.isStabilized) {//结束体重
                weightData = data
                // This is called with no argument, so the default is used. When the listener is
                // null, resetScale broadcasts the result to all registered listeners.
                resetScale()
            } else {//过程体重
                // The weight is formatted once and the same value is sent to each listener, along
                // with the weighing-in-progress status.
                val weight = numberFormat(data.weight_kg)
                log("过程数据:$weight")
                MrkScaleManager.listenerManager.forEachListener {
                    it.onDataProcess(weight)
                    it.onDeviceScaleMeasureStatus(DeviceScaleMeasureEnum.MEASURE_WEIGHT_ING)
                }
            }
        }

        override fun onNodeConnectionChanged(device: ICDevice?,
                                             nodeId: Int,
                                             state: ICDeviceConnectState?) {}

        /**
         * 测量中的数据监听
         */
        override fun onReceiveMeasureStepData(device: ICDevice,
                                              step: ICMeasureStep,
                                              data: Any) {
            // The step tells which type data holds, so data is cast to match it. MeasureOver is
            // also handled as weight data, which lets a final stable reading reach the same
            // stable-weight branch.
            when (step) {
                ICConstant.ICMeasureStep.ICMeasureStepMeasureWeightData-> onReceiveWeightData(device, data as ICWeightData)
                ICConstant.ICMeasureStep.ICMeasureStepMeasureCenterData-> onReceiveWeightCenterData(device, data as ICWeightCenterData)
                ICConstant.ICMeasureStep.ICMeasureStepMeasureOver -> onReceiveWeightData(device, data as ICWeightData)
                else -> {}
            }
            // Every step is logged to file, including steps that are ignored.
            writeToFile(TAG, "onReceiveMeasureStepData: $step")
        }

        override fun onReceiveWeightCenterData(device: ICDevice?,
                                               data: ICWeightCenterData?) {}

        override fun onReceiveWeightHistoryData(device: ICDevice?,
                                                data: ICWeightHistoryData?) {}

        override fun onReceiveBattery(device: ICDevice?, battery: Int, ext: Any?) {}

        override fun onReceiveRSSI(device: ICDevice?, rssi: Int) {}

        override fun onReceiveDeviceInfo(device: ICDevice?,
                                         deviceInfo: ICDeviceInfo?) {}

        override fun onReceiveWeightUnitChanged(device: ICDevice?,
                                                unit: ICWeightUnit?) {}

        override fun onReceiveUserInfo(device: ICDevice?, userInfo: ICUserInfo?) {}

        override fun onReceiveUserInfoList(device: ICDevice?,
                                           userInfoList: MutableList<ICUserInfo>?) {}

        override fun onReceiveHR(device: ICDevice?, hr: Int) {}

        override fun onReceiveCoordData(device: ICDevice?,
                                        coordData: ICCoordData?) {}

        override fun onReceiveUpgradePercent(device: ICDevice?,
                                             method: ICUpgradeStatus?,
                                             percent: Int) {}

        override fun onReceiveDebugData(device: ICDevice?, type: Int, data: Any?) {}

        override fun onReceiveConfigWifiResult(device: ICDevice?,
                                               state: ICConfigWifiState?) {}

        override fun onReceiveSkipData(device: ICDevice?, skipData: ICSkipData?) {}

        override fun onReceiveHistorySkipData(device: ICDevice?,
                                              skipHistoryData: ICSkipData?) {}

        override fun onReceiveKitchenScaleData(device: ICDevice?,
                                               data: ICKitchenScaleData?) {}

        override fun onReceiveKitchenScaleUnitChanged(device: ICDevice?,
                                                      unit: ICKitchenScaleUnit?) {}

        override fun onReceiveRulerData(device: ICDevice?,
                                        data: ICRulerData?) {}

        override fun onReceiveRulerHistoryData(device: ICDevice?,
                                                      historyData: ICRulerData?) {}

        override fun onReceiveRulerMeasureModeChanged(device: ICDevice?,
                                                      mode: ICRulerMeasureMode?) {}

        override fun onReceiveRulerUnitChanged(device: ICDevice?,
                                               unit: ICRulerUnit?) {}
    }

    /**
     * setDelegate must come before initMgrWithConfig, so that onInitFinish and later callbacks
     * reach deviceManagerListener. The brand is set first so that super.init sees it.
     */
    override fun init() {
        brandEnum = DeviceScaleBrandEnum.BRAND_WL
        val config = ICDeviceManagerConfig()
        config.context = BluetoothManager.mApplication
        ICDeviceManager.shared().setDelegate(deviceManagerListener)
        ICDeviceManager.shared().initMgrWithConfig(config)
        super.init()
    }

    override fun startSearch() {
        super.startSearch()
        // Cancelling any earlier countdown prevents two timers running, which would stop a new
        // scan early.
        countdownJob?.cancel()
        countdownJob = CoroutineScope(Dispatchers.Main).launch {
            MrkScaleManager.listenerManager.forEachListener {
                it.onSearchStatus(DeviceScaleSearchEnum.ING)
            }
            // This loop runs 16 times, for i from 15 down to 0, with one second each, so the scan
            // stops after about sixteen seconds unless stopSearch or connect ends it first.
            for(i in 15 downTo 0) {
                delay(1000)
            }
            // This calls the same stopSearch, which also cancels countdownJob. The job is already
            // at its end, so the cancel only completes it.
            stopSearch()
        }
        MrkScaleManager.listenerManager.forEachListener {
            it.onSearchStatus(DeviceScaleSearchEnum.START)
        }
        ICDeviceManager.shared().scanDevice { device ->
            val type = device.type
            // uniqueData drops repeat advertisements by MAC, so each scale is reported once. Only
            // weight, fat and fat-with-temperature scale types pass.
            if(!uniqueData.contains(device.macAddr) && (type == ICDeviceType.ICDeviceTypeWeightScale ||
                type == ICDeviceType.ICDeviceTypeFatScale || type == ICDeviceType.ICDeviceTypeFatScaleWithTemperature))
            {
                log("SearchData:${vbToJson(device)}")
                // The MAC is added before the listeners are notified, so a repeat callback during
                // notification is still filtered out.
                uniqueData.add(device.macAddr)
                MrkScaleManager.listenerManager.forEachListener {
                    // Every bean from this class is tagged BRAND_WL and TYPE_4 and starts as OFF.
                    // Its MAC is what connect later uses to add the device.
                    it.onSearchData(
                        DeviceScaleSearchBean(
                            deviceName = device.name,
                            deviceMac = device.macAddr,
                            brandEnum = DeviceScaleBrandEnum.BRAND_WL,
                            typeEnum = DeviceScaleTypeEnum.TYPE_4,
                            DeviceScaleConnectEnum.OFF
                        )
                    )
                }
            }
        }
    }

    /**
     * Stops the timer, the SDK scan and the listeners' search state together. This method is safe
     * to call when no scan is running, because countdownJob may be null.
     */
    override fun stopSearch() {
        super.stopSearch()
        countdownJob?.cancel()
        ICDeviceManager.shared().stopScan()
        MrkScaleManager.listenerManager.forEachListener {
            it.onSearchStatus(DeviceScaleSearchEnum.STOP)
        }
    }

    /**
     * Scanning is stopped before adding the device, so that no more search events arrive while
     * connecting.
     */
    override fun connect(bean: DeviceScaleSearchBean) {
        stopSearch()
        super.connect(bean)
        val device = ICDevice()
        device.macAddr = bean.deviceMac
        // This callback only reports whether the SDK accepted the device. Success means the device
        // was added, not that it is connected; the connected state comes later through
        // onDeviceConnectionChanged.
        ICDeviceManager.shared().addDevice(device) { _, code ->
            if(code != ICAddDeviceCallBackCode.ICAddDeviceCallBackCodeSuccess) {
                // Each failure code is mapped to a readable reason for the log. The status is then
                // forced to OFF so listeners do not wait for a connection.
                log("连接失败:" + when(code) {
                    ICAddDeviceCallBackCode.ICAddDeviceCallBackCodeSuccess-> "添加成功,不代表连接成功"
                    ICAddDeviceCallBackCode.ICAddDeviceCallBackCodeFailedAndSDKNotInit -> "添加失败,SDK未初始化"
                    ICAddDeviceCallBackCode.ICAddDeviceCallBackCodeFailedAndExist -> "添加失败,设备已存在,无需重复添加"
                    ICAddDeviceCallBackCode.ICAddDeviceCallBackCodeFailedAndDeviceParamError -> "添加失败,设备参数有错"
                })
                setConnectStatus(DeviceScaleConnectEnum.OFF)
            }
        }
    }

    override fun disConnect() {
        super.disConnect()
        // The stored reading is cleared, so a later resetScale returns early instead of
        // recomputing a previous session's weight.
        weightData = null
        val device = ICDevice()
        // The device is identified only by MAC, taken from currentScaleBean after super.disConnect
        // has run. The removal result is ignored.
        device.macAddr = currentScaleBean?.deviceMac
        ICDeviceManager.shared().removeDevice(device) { _, code -> }
    }

    override fun clear() {
        // This disconnects from the SDK before the base class state is cleared.
        disConnect()
        super.clear()
    }

    /**
     * 重设置数据
     */
    override fun resetScale(resetScaleListener: ((ScaleDataBean)->Unit)?) {
        // Returns early unless there is both a stable reading and a current scale bean. Both
        // values are copied to locals so the null checks hold for the rest of the method.
        super.resetScale(resetScaleListener)
        val data = weightData; val bean = currentScaleBean
        if(data == null || bean == null) return
        //用当前用户数据重新计算体脂
        val userInfo = ICUserInfo()
        userInfo.kitchenUnit = ICKitchenScaleUnit.ICKitchenScaleUnitG
        userInfo.rulerUnit = ICRulerUnit.ICRulerUnitInch
        userInfo.peopleType = ICPeopleType.ICPeopleTypeNormal
        userInfo.age = calculateAge() //年龄
        userInfo.height = MrkScaleManager.scaleUserBean.height.toInt()      //高
        userInfo.sex       = if(MrkScaleManager.scaleUserBean.sex == 1) ICSexType.ICSexTypeMale else ICSexType.ICSexTypeFemal
        // The new profile is also pushed to the SDK, so later readings use the same user data as
        // this recalculation.
        ICDeviceManager.shared().updateUserInfo(userInfo);
        // Body fat is recomputed from the stored weight with the current profile. A change to the
        // user's height or age therefore changes the result without a new weighing.
        val scale = ICDeviceManager.shared().bodyFatAlgorithmsManager.reCalcBodyFatWithWeightData(data, userInfo)
        log("锁定数据 $scale")
        val scaleData = formatScaleData(scale)
        // With no callback, each registered listener receives the final weight, the formatted data
        // and MEASURE_END. With a callback, only that callback receives scaleData, and the
        // listeners get no end status.
        if(resetScaleListener == null) {
            MrkScaleManager.listenerManager.forEachListener {
                val weight = numberFormat(scale.weight_kg)
                it.onDataSuccess(weight, formatScaleData(scale))
                it.onDeviceScaleMeasureStatus(DeviceScaleMeasureEnum.MEASURE_END)
            }
        } else resetScaleListener.invoke(scaleData)
    }
}

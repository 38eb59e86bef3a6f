/*
 * Links the `MrkScaleManager` body-fat scale SDK to Flutter over one `MethodChannel`. `resume`
 * sets up the SDK, registers a scale listener and installs a handler that turns Flutter calls into
 * search, connect, disconnect, clear and reset actions. The listener pushes scale events back over
 * the same channel as separate method calls, so outcomes such as connection arrive later and not
 * in the call's reply. `onPause` removes both the handler and the listener, so nothing is
 * forwarded either way until `resume` runs again. `detach` clears scale state.
 */
package com.evvevik.flutter_middleware.ble

import com.cc.control.MrkScaleManager
import com.cc.control.bean.DeviceScaleSearchBean
import com.cc.control.bean.ScaleDataBean
import com.cc.control.bean.ScaleUserBean
import com.cc.control.enums.DeviceScaleBrandEnum
import com.cc.control.enums.DeviceScaleConnectEnum
import com.cc.control.enums.DeviceScaleMeasureEnum
import com.cc.control.enums.DeviceScaleSearchEnum
import com.cc.control.enums.DeviceScaleTypeEnum
import com.cc.control.scale.DeviceScaleListener
import com.google.gson.Gson
import com.evvevik.flutter_middleware.FlutterChannelNames
import com.evvevik.flutter_middleware.config.FlutterOption
import com.evvevik.flutter_middleware.listener.FlutterEventNotifier
import com.evvevik.flutter_middleware.tools.BaseEngineBinding
import io.flutter.embedding.android.FlutterActivity
import io.flutter.plugin.common.MethodChannel

/**
 * `activity` supplies the lifecycle the listener is tied to. `flutterOption` is passed to the base
 * binding, which provides the engine.
 */
open class BleEngineBinding(val activity: FlutterActivity, flutterOption: FlutterOption) :
    BaseEngineBinding(activity, flutterOption) {

    /**
     * Built only once, when the object is constructed. If the engine is null at that point, the
     * channel stays null, and every send and the handler setup below are skipped without error.
     */
    val bleChannel: MethodChannel? =
        engine?.dartExecutor?.binaryMessenger?.let {
            MethodChannel(
                it, "ble_channel"
            )
        }

    override fun resume() {
        super.resume()
        // Runs on every resume, and again before each connect attempt.
        MrkScaleManager.init(104)
        // Registered on each resume and removed in `onPause`, so each resume must be matched by a
        // pause to avoid a second registration.
        MrkScaleManager.listenerManager.addListener(
            activity.lifecycle,
            myDeviceScaleListener
        )

        // RESETSCALE replies from its callback. The other methods reply at once, and unknown ones
        // answer notImplemented.
        bleChannel?.setMethodCallHandler { call, result ->
            when (call.method) {

                FlutterChannelNames.BLE_METHOD_SEARCH_EIGHTELECTRODEBODYFATSCALE -> {
                    MrkScaleManager.startSearch()
                    result.success(null)
                }

                FlutterChannelNames.BLE_METHOD_SEARCH_END_EIGHTELECTRODEBODYFATSCALE -> {
                    MrkScaleManager.stopSearch()
                    result.success(null)
                }

                FlutterChannelNames.BLE_METHOD_CONNECT_CLEAR_EIGHTELECTRODEBODYFATSCALE -> {
                    MrkScaleManager.clear(false)
                    result.success(null)
                }

                FlutterChannelNames.BLE_METHOD_CONNECT_END_EIGHTELECTRODEBODYFATSCALE -> {
                    MrkScaleManager.disConnect()
                    result.success(null)
                }
                //保存数据后 重制数据
                FlutterChannelNames.BLE_METHOD_EIGHTELECTRODEBODYFATSCALE_COMPLETE -> {
                    MrkScaleManager.clear(false)
                    // If Flutter omits the argument, null is forwarded to the notifier unchanged.
                    val dataId: String? =
                        call.argument<String>("measureSuccessDataId")
                    FlutterEventNotifier.notifyMeasureDataId(dataId)
                    result.success("true")
                }

                FlutterChannelNames.BLE_METHOD_EIGHTELECTRODEBODYFATSCALE_RESETSCALE -> {
                    val scaleUserModel: String? =
                        call.argument<String>("scaleUserModel")
                    // `result` is answered only inside the callback, so the Flutter call stays
                    // pending until the SDK invokes it.
                    MrkScaleManager.resetScale(
                        Gson().fromJson(
                            scaleUserModel, ScaleUserBean::class.java
                        )
                    ) {
                        result.success(Gson().toJson(it))
                    }
                }

                FlutterChannelNames.BLE_METHOD_CONNECT_EIGHTELECTRODEBODYFATSCALE -> {
                    val deviceName: String? = call.argument<String>("deviceName")
                    val deviceMac: String? = call.argument<String>("deviceMac")
                    // The reply means only that the request was handled. Whether the connection
                    // succeeded is sent later under
                    // `BLE_METHOD_CONNECT_RESULT_EIGHTELECTRODEBODYFATSCALE`.
                    connectEightElectrodeBodyFatScale(deviceName, deviceMac)
                    result.success(null)
                }

                FlutterChannelNames.BLE_METHOD_EIGHTELECTRODEBODYFATSCALE_USERID -> {
                    val scaleUserModel: String? =
                        call.argument<String>("scaleUserModel")
                    val user = Gson().fromJson(
                        scaleUserModel,
                        ScaleUserBean::class.java
                    )
                    // The reset callback is ignored here, and the id is forwarded and the call
                    // answered without waiting for it.
                    MrkScaleManager.resetScale(user) { }
                    FlutterEventNotifier.notifyScaleUserId(user.id)
                    result.success(null)
                }

                else -> result.notImplemented()
            }
        }
    }

    /**
     * Needs both a name and a MAC address. For example, name "S1" with a null MAC connects nothing
     * and at once sends `{isSuccess: false}`. The brand, type and connect state passed to
     * `connect` are fixed.
     */
    private fun connectEightElectrodeBodyFatScale(deviceName: String?, deviceMac: String?) {
        MrkScaleManager.init(104)
        if (deviceName != null && deviceMac != null) {
            MrkScaleManager.connect(
                DeviceScaleSearchBean(
                    deviceName,
                    deviceMac,
                    DeviceScaleBrandEnum.BRAND_LF,
                    DeviceScaleTypeEnum.TYPE_8,
                    DeviceScaleConnectEnum.OFF
                )
            )
        } else {
            bleChannel?.invokeMethod(
                FlutterChannelNames.BLE_METHOD_CONNECT_RESULT_EIGHTELECTRODEBODYFATSCALE,
                mapOf("isSuccess" to false)
            )
        }
    }

    private val myDeviceScaleListener: DeviceScaleListener = object : DeviceScaleListener {

        override fun onSearchStatus(deviceScaleSearchEnum: DeviceScaleSearchEnum) {
            super.onSearchStatus(deviceScaleSearchEnum)
        }

        override fun onConnectStatus(
            deviceScaleConnectEnum: DeviceScaleConnectEnum,
            mac: String
        ) {
            // Only the connected state is forwarded. Other states send nothing, so Flutter gets
            // `isSuccess: true` from here and `false` only from the missing-argument path.
            if (deviceScaleConnectEnum === DeviceScaleConnectEnum.ON) {
                bleChannel?.invokeMethod(
                    FlutterChannelNames.BLE_METHOD_CONNECT_RESULT_EIGHTELECTRODEBODYFATSCALE,
                    mapOf("isSuccess" to true)
                )
            }
        }

        override fun onDataProcess(weightStr: String) {
            super.onDataProcess(weightStr)
            bleChannel?.invokeMethod(
                FlutterChannelNames.BLE_METHOD_GET_EIGHTELECTRODEBODYFATSCALE_WEIGHT,
                weightStr
            ) //上传所有过程数据 重量
        }

        override fun onDeviceScaleMeasureStatus(deviceScaleMeasureEnum: DeviceScaleMeasureEnum) {
            super.onDeviceScaleMeasureStatus(deviceScaleMeasureEnum)
            // Sends the ordinal, so reordering `DeviceScaleMeasureEnum` changes the integers that
            // Flutter receives.
            bleChannel?.invokeMethod(
                FlutterChannelNames.BLE_METHOD_GET_EIGHTELECTRODEBODYFATSCALE_MEASURE_TYPE,
                deviceScaleMeasureEnum.ordinal
            )
        }

        override fun onSearchData(bean: DeviceScaleSearchBean) {
            super.onSearchData(bean)
            bleChannel?.invokeMethod(
                FlutterChannelNames.BLE_METHOD_SEARECH_RESULT_EIGHTELECTRODEBODYFATSCALE,
                Gson().toJson(
                    mapOf("mac" to bean.deviceMac, "bluetoothName" to bean.deviceName),
                )
            )
        }

        override fun onDataSuccess(weightStr: String, bean: ScaleDataBean) {
            super.onDataSuccess(weightStr, bean)
            bleChannel?.invokeMethod(
                FlutterChannelNames.BLE_METHOD_EIGHTELECTRODEBODYFATSCALE_DATA_SUCCESS,
                Gson().toJson(bean)
            )
        }

        override fun onMonitorOverWeight() {
            super.onMonitorOverWeight()
        }
    }

    /**
     * Undoes the handler and listener set up in `resume`, but does not stop a search or close a
     * connection already running.
     */
    override fun onPause() {
        super.onPause()
        bleChannel?.setMethodCallHandler(null)
        MrkScaleManager.listenerManager.removeListener(myDeviceScaleListener)
    }

    override fun detach() {
        super.detach()
        // Uses the same `clear(false)` as the Flutter-triggered clear path, so detaching resets
        // scale state even if Flutter never asked for it.
        MrkScaleManager.clear(false)
    }
}

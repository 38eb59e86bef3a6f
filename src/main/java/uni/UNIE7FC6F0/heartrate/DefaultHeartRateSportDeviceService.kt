/*
 * Adapts the app-wide common view model and Bluetooth helpers to the heart-rate sport device
 * interface, turning their device records into the interface's own record types. Every member
 * reaches the shared view model through one getter, so device lists, the current home device and
 * connection state are read from the same app-level instance other screens use. Connecting,
 * readiness checks and list loading report back through success and error callbacks. Device detail
 * is the one method that runs its own coroutine, with a retry loop and a two-stage JSON parse.
 */
package uni.UNIE7FC6F0.heartrate

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.cc.control.BluetoothManager
import com.cc.control.bean.CharacteristicBean
import com.cc.control.bean.DeviceConnectBean
import com.evvevik.common.CommonApp
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.utils.BluetoothManagerUtils
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.common.viewmodel.CommonViewModel
import com.evvevik.heartrate.api.HeartRateSportDeviceService
import com.evvevik.heartrate.bean.HeartDeviceUserRelDetailBean
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * 运动模块设备能力的默认实现。
 *
 * 1. [getDevices] 通过公共库设备列表接口获取设备并映射 record；
 * 2. [connect] 走 `CommonViewModel.connectDevice`，连接成功后初始化蓝牙属性并读取 OTA 版本；
 * 3. [currentDevice] / [cachedDevices] 透传公共库 [CommonViewModel.currentHomeDevice] /
 *    [CommonViewModel.myDeviceListBean]；
 * 4. [isConnected] / [connectedDeviceName] 透传 `com.cc.control.BluetoothManager`；
 * 5. [prepareForTraining] 调 `BluetoothManagerUtils.sportsReady`；
 * 6. [switchCurrentDevice] 把设备切到首页当前设备；
 * 7. [getDeviceDetail] 请求设备详情接口。
 */
class DefaultHeartRateSportDeviceService : HeartRateSportDeviceService {

    /**
     * Read again from CommonApp on every access rather than stored, so the service always sees
     * whichever instance the app currently holds.
     */
    private val commonViewModel: CommonViewModel
        get() = CommonApp.mCommonViewModel

    /**
     * The product id is passed as the list's oneType filter, and each returned record is copied
     * field by field into a DeviceRecord in the same order as cachedDevices and currentDevice.
     */
    override fun getDevices(
        productId: String,
        onSuccess: (List<HeartRateSportDeviceService.DeviceRecord>) -> Unit,
        onError: (Throwable?) -> Unit
    ) {
        commonViewModel.getDeviceList(
            oneType = productId,
            onError = onError
        ) { data ->
            onSuccess(
                data.records.map {
                    HeartRateSportDeviceService.DeviceRecord(
                        it.deviceUserRelId,
                        it.productId,
                        it.modelId,
                        it.communicationProtocol,
                        it.otaProtocol,
                        it.versionEigenValue,
                        it.bluetoothName
                    )
                }
            )
        }
    }

    /**
     * Results and errors arrive through the callbacks from inside a coroutine, not as a return
     * value.
     */
    override fun getDeviceDetail(
        deviceUserRelId: String,
        onSuccess: (HeartDeviceUserRelDetailBean?) -> Unit,
        onError: (Throwable?) -> Unit
    ) {
        // A blank id is rejected at once, before any coroutine or request, with onError called on
        // the caller's thread.
        if (deviceUserRelId.isBlank()) {
            onError(IllegalArgumentException("deviceUserRelId 为空"))
            return
        }
        val model: BaseViewModel = commonViewModel
        // Launched in the common view model's scope, so the request is cancelled along with that
        // view model.
        model.viewModelScope.launch {
            val retry = 2
            val dialog = false
            val showErrorToast = true
            var retryNum = 0
            // The loop runs while retryNum is at most 2; a success sets it to 3 to stop, and after
            // a failure the next value comes from model.error.
            while (retryNum <= retry) {
                runCatching {
                    if (dialog) {
                        model.loadingChange.showDialog.postValue("")
                    }
                    val json = Network.instance.get("/app/device-user-rel/device/$deviceUserRelId")
                    coroutineScope {
                        // The envelope is first parsed with a String payload so the data field
                        // stays raw text and can be parsed separately into the detail bean.
                        val response = JSON.parseObject<Any>(
                            json,
                            object : TypeReference<ApiResponse<String>>() {}.type
                        ) as ApiResponse<String>
                        val type = object : TypeReference<HeartDeviceUserRelDetailBean>() {}.type
                        if (response.isSuccess()) {
                            val result = ApiResponse<HeartDeviceUserRelDetailBean>()
                            result.status = response.responseCode
                            result.message = response.responseMsg
                            var raw: String? = null
                            val body = response.data
                            if (body != null) {
                                // The body is turned into a bean only when isJson accepts it, but
                                // the raw text is kept either way for the fallback below.
                                if (model.isJson(body)) {
                                    result.data = JSON.parseObject<Any>(body, type) as HeartDeviceUserRelDetailBean
                                }
                                raw = body
                            }
                            // 请求成功后结束重试循环
                            retryNum = retry + 1
                            if (dialog) {
                                model.loadingChange.dismissDialog.postValue(false)
                            }
                            // When no bean was parsed, the target type is the detail bean, so none
                            // of the Int, Long, String or Boolean branches match and the else
                            // branch parses the raw text as that bean.
                            val data = result.data ?: run {
                                // data 为空时按目标类型解析原始数据
                                val fallbackType = object : TypeReference<HeartDeviceUserRelDetailBean>() {}.type
                                when (fallbackType) {
                                    object : TypeReference<MutableLiveData<Int>>() {}.type,
                                    object : TypeReference<Int>() {}.type -> raw?.toInt() ?: 0
                                    object : TypeReference<MutableLiveData<Long>>() {}.type,
                                    object : TypeReference<Long>() {}.type -> raw?.toLong() ?: 0L
                                    object : TypeReference<MutableLiveData<String>>() {}.type,
                                    object : TypeReference<String>() {}.type -> raw ?: ""
                                    object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                                    object : TypeReference<Boolean>() {}.type -> raw?.toBoolean() ?: false
                                    else -> JSON.parseObject<Any>(raw.toString(), fallbackType)
                                } as HeartDeviceUserRelDetailBean
                            }
                            onSuccess(data)
                            // Returning here skips the exception below, so only responses whose
                            // isSuccess is false reach it.
                            return@coroutineScope
                        }
                        // 定位发起请求的调用方，用于异常信息
                        val caller = Throwable().stackTrace.firstOrNull {
                            !it.className.contains("kotlinx.coroutines") &&
                                    !it.className.contains("requestDefault")
                        }
                        // Carries the response code, message and the first stack frame outside
                        // coroutine and requestDefault classes, or "Unknown" if none matches, so
                        // the failure path can report where the request came from.
                        throw VBAppException(
                            response.responseCode,
                            response.responseMsg,
                            caller?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                        )
                    }
                }.onFailure { e ->
                    // 由 BaseViewModel.error 处理失败并返回新的重试次数
                    retryNum = model.error(retry, retryNum, showErrorToast, dialog, e) { onError(e) }
                }
            }
        }
    }

    /**
     * Only the cached device list is searched, not the server, so a record must already be in
     * myDeviceListBean to be switched to.
     */
    override fun switchCurrentDevice(
        record: HeartRateSportDeviceService.DeviceRecord,
        onSuccess: (Boolean) -> Unit,
        onError: (Throwable?) -> Unit
    ) {
        val records = commonViewModel.myDeviceListBean.value?.records
        // Matching is by deviceUserRelId alone; if several cached records share the id, the first
        // one wins.
        val match = records?.firstOrNull { it.deviceUserRelId == record.deviceUserRelId }
        if (match != null) {
            commonViewModel.switchProduct(match)
            onSuccess(true)
        } else {
            onError(IllegalStateException("运动设备记录不存在"))
        }
    }

    /**
     * Returns null when there is no current home device.
     */
    override fun currentDevice(): HeartRateSportDeviceService.DeviceRecord? {
        val home = commonViewModel.currentHomeDevice ?: return null
        return HeartRateSportDeviceService.DeviceRecord(
            home.deviceUserRelId,
            home.productId,
            home.modelId,
            home.communicationProtocol,
            home.otaProtocol,
            home.versionEigenValue,
            home.bluetoothName
        )
    }

    /**
     * Returns an empty list when the LiveData has no value or its records are null.
     */
    override fun cachedDevices(): List<HeartRateSportDeviceService.DeviceRecord> {
        return commonViewModel.myDeviceListBean.value?.records?.map {
            HeartRateSportDeviceService.DeviceRecord(
                it.deviceUserRelId,
                it.productId,
                it.modelId,
                it.communicationProtocol,
                it.otaProtocol,
                it.versionEigenValue,
                it.bluetoothName
            )
        } ?: emptyList()
    }

    /**
     * A blank product id returns false without asking the Bluetooth manager.
     */
    override fun isConnected(productId: String): Boolean {
        if (productId.isBlank()) return false
        return BluetoothManager.isConnect(productId)
    }

    /**
     * A blank product id returns an empty name without asking the Bluetooth manager.
     */
    override fun connectedDeviceName(productId: String): String {
        if (productId.isBlank()) return ""
        return BluetoothManager.getConnectBean(productId).name
    }

    /**
     * A failure from sportsReady is reported as an IllegalStateException whose message says the
     * sport device is busy and no new workout can start.
     */
    override fun prepareForTraining(
        productId: String,
        onSuccess: () -> Unit,
        onError: (Throwable?) -> Unit
    ) {
        BluetoothManagerUtils.sportsReady(productId, onSuccess) {
            onError(IllegalStateException("运动设备忙，无法开启新运动"))
        }
    }

    /**
     * Each requested characteristic becomes a CharacteristicBean with its properties and value, in
     * the same order as the request.
     */
    override fun connect(
        request: HeartRateSportDeviceService.ConnectRequest,
        onSuccess: (HeartRateSportDeviceService.ConnectedDevice) -> Unit,
        onError: (Throwable?) -> Unit
    ) {
        commonViewModel.connectDevice(
            DeviceConnectBean(
                address = request.address,
                type = request.productId,
                name = request.bluetoothName,
                deviceUserRelId = request.deviceUserRelId,
                modelId = request.modelId,
                characteristic = request.characteristics.map {
                    CharacteristicBean(characteristicProperties = it.properties, characteristicValue = it.value)
                }
            ),
            onError
        ) { bean ->
            // 连接成功后初始化蓝牙属性，再读取 OTA 版本
            BluetoothManager.initProperty(
                bean.productId,
                bean.communicationProtocol,
                bean.otaProtocol,
                bean.deviceUserRelId
            )
            BluetoothManager.readOtaVersion(bean.productId, bean.versionEigenValue)
            // The connected device is built from the bean that connectDevice returns, not from the
            // request, and onSuccess runs only after initProperty and readOtaVersion have been
            // called.
            onSuccess(
                HeartRateSportDeviceService.ConnectedDevice(
                    productId = bean.productId,
                    modelId = bean.modelId,
                    deviceUserRelId = bean.deviceUserRelId,
                    bluetoothName = bean.bluetoothName
                )
            )
        }
    }
}

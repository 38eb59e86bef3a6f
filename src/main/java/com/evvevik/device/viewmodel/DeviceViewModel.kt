/*
 * Collects the device screens' server calls in one ViewModel: each public method builds a
 * parameter map or argument list, then hands a block that calls a matching ...Request function to
 * the request helper inherited from BaseViewModel. request is called in two shapes: with liveData
 * and isShowLoading, naming one of the MutableLiveData fields below as the target, or with
 * showLoading and no LiveData, where the block itself delivers the outcome through callbacks or
 * postValue. Several methods also take onSuccess and onError callbacks, passed either to request
 * or straight into the request function. download is the only method that bypasses request and
 * launches in viewModelScope directly.
 */
package com.evvevik.device.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cc.control.bean.BluetoothBean
import com.cc.control.bean.CharacteristicBean
import com.cc.control.bean.DeviceConnectBean
import com.cc.control.bean.DeviceListBean
import com.evvevik.common.bean.AdvertBean
import com.evvevik.common.bean.DeviceDetailBean
import com.evvevik.common.bean.DeviceOtaVerBean
import com.evvevik.common.bean.HeartRateWarningBean
import com.evvevik.common.bean.RateQuestionUserInfoBean
import com.evvevik.common.utils.DownloadHelper
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.device.bean.DeviceConnectExplainBean
import com.evvevik.device.bean.DeviceSearchBean
import com.evvevik.device.bean.DeviceTrainRecordsBean
import com.evvevik.device.bean.DeviceTypeBean
import com.evvevik.device.bean.HeartRateInfoBean
import com.evvevik.device.bean.MainAllTypeEquipmentBean
import com.evvevik.devicedatareport.bean.IncrementalBean
import com.v.log.util.logI
import com.v.log.util.logSave
import kotlinx.coroutines.launch

class DeviceViewModel : BaseViewModel() {

    /**
     * Target shared by alterBluetoothAlias, reportTrainRecords, endTrainRecords and updateOtaLog,
     * so an observer of it sees results from all four of those calls.
     */
    var notCallBackBean = MutableLiveData<String>()
    var deviceTypeListBean = MutableLiveData<DeviceTypeBean>()
    var deviceConnectExplainBean = MutableLiveData<DeviceConnectExplainBean>()
    var searchListBean = MutableLiveData<List<BluetoothBean.DeviceDetails>>()
    var deviceDetailBean = MutableLiveData<DeviceDetailBean>()
    var deviceTrainRecordsBean = MutableLiveData<DeviceTrainRecordsBean>()
    var heartRateInfoBean = MutableLiveData<HeartRateInfoBean>()
    var heartSignInfoBean = MutableLiveData<String>()
    var heartWarningBean = MutableLiveData<HeartRateWarningBean>()
    var heartWarningPopBean = MutableLiveData<String>()
    var advertBean = MutableLiveData<AdvertBean>()

    /**
     * Target for adjustHeartRateWarning, whose onSuccess goes to the request function rather than
     * to request.
     */
    var adjustResult = MutableLiveData<String>()

    var deviceSearchBean = MutableLiveData<DeviceSearchBean>()

    var deviceConnectBean = MutableLiveData<DeviceListBean.Records>()

    /**
     * Filled only by getOtherSports, whose block posts the result itself instead of passing this
     * field to request.
     */
    val otherSports = MutableLiveData<MainAllTypeEquipmentBean>()

    var rateQuestionUserInfoBean = MutableLiveData<RateQuestionUserInfoBean>()

    var incrementData = MutableLiveData<IncrementalBean>()
    /**
     * 获取运动列表
     */
    fun getDeviceType(type: Int, isShowOther: Int = 0) {

        // Paging is fixed to the first page with up to 99 entries and level 0, so more than 99
        // types would not all arrive in one call.
        val map = mapOf(
            "isShowOther" to isShowOther, "type" to type,
            "current" to 1, "size" to 99, "level" to 0
        )

        request(
            liveData = deviceTypeListBean,
            isShowLoading = true
        ) {
            getDeviceTypeRequest(map)
        }
    }


    /**
     * 解绑
     */
    fun unBindDevice(deviceRelId: String,onSuccess: (Boolean) -> Unit, onError : ((Throwable) -> Unit)){
        // The server key is deviceUserRelId even though the parameter is deviceRelId; the id is
        // also passed on with onSuccess, so success is reported through that callback rather than
        // through a LiveData.
        val map = mapOf(
            "deviceUserRelId" to deviceRelId
        )
        request(
            showLoading = true,
            onError = onError
        ) {
            unBindDeviceRequest(map, deviceRelId, onSuccess)
        }
    }


    /**
     * 修改设备别名
     */
    fun alterBluetoothAlias(deviceUserRelId: String,deviceAlias: String,success: (String)-> Unit){

        val map = mapOf(
            "deviceUserRelId" to deviceUserRelId,
            "deviceAlias" to deviceAlias
        )
        // success is given to request as onSuccess while the result also targets the shared
        // notCallBackBean.
        request(
            liveData = notCallBackBean,
            onSuccess = success,
            isShowLoading = true
        ) {
            alterBluetoothAliasRequest(map)
        }
    }

    fun getDeviceDetail(equipmentName : String,deviceType: String,
                                      onSuccess:(DeviceDetailBean)-> Unit,
                                      onError:(Throwable) -> Unit) {

        // Renames the arguments for the server: equipmentName is sent as equipName and deviceType
        // as oneLevelTypeId.
        val map = mapOf(
            "equipName" to equipmentName,
            "oneLevelTypeId" to deviceType)

        request(
            liveData = deviceDetailBean,
            onSuccess = onSuccess,
            isShowLoading = true,
            onError = onError
        ) {
            getDeviceDetailRequest(map)
        }
    }

    fun getHealthUserInfo() {
        request(
            liveData = rateQuestionUserInfoBean,
            isShowLoading = true
        ) {
            getHealthUserInfoRequest()
        }
    }



    /**
     * 设备搜索说明
     */
    fun deviceSearchExplain(equipTypeId: String){

        request(
            liveData = deviceConnectExplainBean,
            isShowLoading = true
        ) {
            deviceSearchExplainRequest(equipTypeId)
        }
    }


    /**
     * 获取当前项目设备
     * oneLevelTypeId  设备一级类型
     */
    fun getDeviceSearchSport(oneLevelTypeId: String,equipName: String,equipModelId: Long? = null,isNfc : Int = 0,
                                       onError:(Throwable) -> Unit) {
        // No map is built; the four values go to the request function in order, with equipModelId
        // null and isNfc 0 unless the caller sets them.
        request(
            liveData = searchListBean,
            isShowLoading = true,
            onError = onError
        ) {
            getDeviceSearchSportRequest(oneLevelTypeId, equipName, equipModelId, isNfc)
        }
    }

    /**
     * 获取我的设备训练记录
     */
    fun getDeviceTrainList(current: Int = 1){

        // current is the page number and starts at 1.
        request(
            liveData = deviceTrainRecordsBean,
            isShowLoading = true
        ) {
            getDeviceTrainListRequest(current)
        }
    }

    /**
     * 获取心率图表数据
     */
    fun getHeartRatChat(trainId: String){

        request(
            liveData = heartRateInfoBean,
            isShowLoading = true
        ) {
            getHeartRatChatRequest(trainId)
        }
    }

    /**
     * 上报训练记录
     */
    fun reportTrainRecords(map: MutableMap<String,Any>,dataMap: MutableMap<String,Any>){

        // Writes into the caller's own dataMap, so after the call the caller's map holds timestamp
        // too.
        dataMap["timestamp"] = System.currentTimeMillis()

        // Nests the data under deviceTrainBO, for example {a=1} plus dataMap {b=2} becomes {a=1,
        // deviceTrainBO={b=2, timestamp=...}}, and the caller's map is changed in place.
        map["deviceTrainBO"] = dataMap

        // Runs without a loading indicator and with no callbacks, so the caller learns the outcome
        // only through notCallBackBean.
        request(
            liveData = notCallBackBean,
            isShowLoading = false
        ) {
            reportTrainRecordsRequest(map)
        }

    }

    /**
     * 结束训练记录上报
     */
    fun endTrainRecords(trainingType: Int,type: Int = 2,
                        equipmentId: String, modelId: String, trainingTarget: Int = 0,
                        reconnectSuccess : Int = 0,
                        isCompleteTarget : Boolean = false,
                        onSuccess:(String) -> Unit, onError: (Throwable) -> Unit){

        // These five keys are always sent; isReconnect carries the reconnectSuccess flag.
        val map = mutableMapOf<String,Any>("isReconnect" to  reconnectSuccess,"trainingType" to trainingType,
            "equipmentId" to equipmentId, "modelId" to modelId,"type" to type)

        // trainingTarget is sent only when the target was met: with isCompleteTarget false and
        // trainingTarget 30 the key is left out entirely.
        if (isCompleteTarget) {
            map["trainingTarget"] = trainingTarget
        }

        Log.d("reportTrainRecords2","endRecord $map")
        request(
            liveData = notCallBackBean,
            onSuccess = onSuccess,
            isShowLoading = false,
            onError = onError
        ) {
            endTrainRecordsRequest(map)
        }

    }

    /**
     * 获取心率预警设置
     */
    fun getHeartRateWarning(){

        request(
            liveData = heartWarningBean,
            isShowLoading = true
        ) {
            getHeartRateWarningRequest()
        }

    }


    /**
     * 新心率预警提醒弹窗
     */
    fun heartRateWarningPopup(onSuccess: (str : String) -> Unit,onError: (Throwable) -> Unit){
        request(
            liveData = heartWarningPopBean,
            onSuccess = onSuccess,
            isShowLoading = true,
            onError = onError
        ) {
            heartRateWarningPopupRequest()
        }
    }


    /**
     * 调整心率预警
     */
    fun adjustHeartRateWarning(isOpen : Int, threshold : Int,onSuccess: (str : String) -> Unit,onError: (Throwable) -> Unit){

        val map = mapOf(
            "isOpen" to isOpen,
            "threshold" to threshold
        )

        // onSuccess and isOpen are handed to the request function, which decides when the caller
        // is told; onError goes to request.
        request(
            liveData = adjustResult,
            isShowLoading = true,
            onError = onError
        ) {
            adjustHeartRateWarningRequest(map, onSuccess, isOpen)
        }
    }

    /**
     * 获取配置
     */
    fun getAdvert(channel: String,positionCode: String) {
        request(
            liveData = advertBean,
            isShowLoading = true
        ) {
            getAdvertRequest(channel, positionCode)
        }
    }

    /**
     *  下载文件
     */
    fun download(url : String,listener: DownloadHelper.DownloadListener) {
        // The download coroutine belongs to viewModelScope and is cancelled when the ViewModel is
        // cleared; progress and results reach the caller only through listener.
        viewModelScope.launch {
            downloadFile(url,listener)
        }
    }

    /**
     *  搜索设备
     */
    fun searchDevice(bluetoothNames: String,mac : String = "",productId : String? = null,modelId : String? = null,showProductIds : IntArray? = null,
                     onSuccess:(DeviceSearchBean) -> Unit, onError: () -> Unit,showBindDevice : Int = 1) {
        // bluetoothName is always sent; the optional keys follow.
        val map = mutableMapOf<String, Any>("bluetoothName" to bluetoothNames)
        // productId and modelId are added only when non-null, so a null means the key is absent
        // rather than sent as null.
        if (productId != null) {
            map["productId"] = productId
        }
        if (modelId != null) {
            map["modelId"] = modelId
        }
        // showBindDevice and mac are always sent, mac as an empty string by default; a call with
        // only a name and the callbacks sends {bluetoothName, showBindDevice=1, mac=""}.
        map["showBindDevice"] = showBindDevice
        map["mac"] = mac
        // The ids in showProductIds go out under notShowProductIdList.
        if (showProductIds != null) {
            map["notShowProductIdList"] = showProductIds
        }

        request(
            liveData = deviceSearchBean,
            isShowLoading = false
        ) {
            // Unlike the other methods, onError here takes no argument, and both callbacks go to
            // the request function instead of to request.
            searchDeviceRequest(map, onSuccess, onError)
        }
    }

    /**
     *  连接设备
     */
    fun connectDevice(bean : DeviceConnectBean,onError: (Throwable) -> Unit) {

        logSave(bean.toString())

        // Takes the value of the first characteristic whose characteristicProperties equals this
        // fixed UUID string; when none matches, or its value is null, deviceUuid is sent as an
        // empty string.
        val characteristicValue = bean.characteristic.firstOrNull { charateristics ->
            "00002a25-0000-1000-8000-00805f9b34fb" == charateristics.characteristicProperties
        }?.characteristicValue ?: ""
        //去掉mac地址中的冒号作为snCode
        val snCode =bean.address.replace(":","")


        // The MAC goes out twice, raw as mac and without colons as snCode; autoReward is always 0,
        // and a null uniqueModelIdentify is sent as an empty list.
        val map = mapOf(
            "productId" to bean.type,
            "modelId" to bean.modelId,
            "deviceUserRelId" to bean.deviceRelId,
            "bluetoothName" to bean.name,
            "autoReward" to 0,
            "snCode" to snCode,
            "deviceUuid" to characteristicValue,
            "mac" to bean.address,
            "characteristic" to bean.characteristic,
            "uniqueModelIdentify" to (bean.uniqueModelIdentify ?: emptyList<CharacteristicBean>())
        )
        logI("设备连接接口connectionDevice绑定::$map")

        request(
            showLoading = true
        ) {
            // No LiveData is given; the request function receives this ViewModel and onError, so
            // any result handling happens inside it.
            connectDeviceRequest(map, this@DeviceViewModel, onError)
        }
    }

    fun getOtaVersion(deviceUserRelId: String,name : String,mac : String,modelId : String,moduleNumber : String,currentVersion : String,onSuccess:(DeviceOtaVerBean)->Unit) {

        val map = mapOf(
            "deviceUserRelId" to deviceUserRelId,
            "bluetoothName" to name,
            "mac" to mac,
            "modelId" to modelId,
            "moduleNumber" to moduleNumber,
            "currentVersion" to currentVersion
        )
        // A new local LiveData is made on every call and nothing outside can observe it, so the
        // version reaches the caller only through onSuccess.
        val baseResponseData = MutableLiveData<DeviceOtaVerBean>()
        request(
            liveData = baseResponseData,
            onSuccess = onSuccess,
            isShowLoading = true
        ) {
            getOtaVersionRequest(map)
        }
    }

    /**
     * Variant for callers that already hold the parameter map; it calls getOtaVersionMapRequest
     * instead of building the six keys.
     */
    fun getOtaVersion(map : Map<String,String>,onSuccess:(DeviceOtaVerBean)->Unit) {
        val baseResponseData = MutableLiveData<DeviceOtaVerBean>()
        request(
            liveData = baseResponseData,
            onSuccess = onSuccess,
            isShowLoading = true
        ) {
            getOtaVersionMapRequest(map)
        }
    }

    fun updateOtaLog(deviceUserRelId: String,firmwareId : String) {
        request(
            liveData = notCallBackBean,
            isShowLoading = true
        ) {
            updateOtaLogRequest(deviceUserRelId, firmwareId)
        }
    }

    /**
     * onSuccess is passed into the request function and onError to request, as in unBindDevice.
     */
    fun switchProduct(deviceUserRelId : String,onSuccess:(Boolean) -> Unit, onError : ((Throwable) -> Unit)) {
        request(
            showLoading = true,
            onError = onError
        ) {
            switchProductRequest(deviceUserRelId, onSuccess)
        }
    }

    fun getOtherSports() {
        request(
            showLoading = true
        ) {
            // postValue can be called off the main thread, so the block may set the field wherever
            // request runs it.
            otherSports.postValue(getOtherSportsRequest())
        }
    }

    /**
     * Runs without a loading indicator and without a LiveData; the request function reports
     * through the Int callback.
     */
    fun getIotDataList(sn : String,onSuccess: (Int) -> Unit) {
        request(
            showLoading = false
        ) {
            getIotDataListRequest(sn, onSuccess)
        }
    }
}

/*
 * Wraps each server call of the device module in a suspend function over the shared Network
 * instance, so callers pass a parameter map and get back the raw response text. Most functions are
 * a single call. A few extend BaseViewModel and pass the text straight to a response handler
 * together with a fresh Ref.IntRef, zero and false; the handler's result is what they return.
 * searchDeviceRequest and connectDeviceRequest run their error callback and then rethrow, so the
 * caller still sees the failure.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.CommonApp
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.device.adapter.MainAllTypeAdapter
import com.evvevik.device.bean.DeviceSearchBean
import com.evvevik.device.bean.DeviceTypeBean
import com.evvevik.device.bean.MainAllTypeEquipmentBean
import com.evvevik.device.bean.OtherSportsBean
import com.v.base.net.VBAppException
import java.io.File
import kotlin.jvm.internal.Ref

/*
 * Requests of the device module's view models. Each returns the response text, which the view
 * model's request() parses into its LiveData; the ones handed a callback parse the answer with the
 * module's response handlers and throw on a failed status, so request() retries or reports it.
 */

/** Paths of the heart-rate screens' requests. */
object UrlBase {
    /**
     * ACTION_RATE_REPORT_TRAIN_RECORDS and ACTION_RATE_SETTLEMENT_TRAIN_RECORDS are the same paths
     * that reportTrainRecordsRequest and endTrainRecordsRequest write out inline, so a path change
     * has to be made in both places.
     */
    object Common {
        const val ACTION_GET_DEVICE_DETAIL = "/equip/equipment/equipmentInfoController/getEquipTypeInfoByName/v2"
        const val ACTION_RATE_SETTLEMENT_TRAIN_RECORDS = "/user/training/settlement"
        const val ACTION_RATE_REPORT_TRAIN_RECORDS = "/user/training/detail-upload"
        const val ACTION_RATE_GET_SOCKET_URL = "/user/heartRate/getUrl/"
        const val ACTION_GET_RATE_CONFIG_DATA = "/user/train-rate/configData"
    }
}

/** The heart-rate view model's requests go through the common network stack. */
internal val apiService: Network get() = Network.instance

/**
 * Suspend wrappers over post and get for callers that hold a Map<String, Any?>; both return the
 * response text unchanged.
 */
internal suspend fun Network.postMapSuspend(url: String, map: Map<String, Any?>): String = post(url, map)

internal suspend fun Network.getMapSuspend(url: String, map: Map<String, Any?>): String = get(url, map)

// ---------------- 设备 ----------------
suspend fun getDeviceTypeRequest(map: Map<String, Any>): String =
    Network.instance.get("/equip/equipment/equipmentTypeController/getAssociateList", map)

/**
 * The PUT response goes to UnBindDeviceParser with this view model as both receiver and argument,
 * along with deviceRelId and onSuccess, and run() gives the result.
 */
suspend fun BaseViewModel.unBindDeviceRequest(map: Map<String, Any>, deviceRelId: String, onSuccess: (Boolean) -> Unit) =
    UnBindDeviceParser(Network.instance.put("/app/device-user-rel/disconnectionDevice", map), this, Ref.IntRef(), 0, false, this, deviceRelId, onSuccess).run()

suspend fun alterBluetoothAliasRequest(map: Map<String, Any>): String =
    Network.instance.put("/app/device-user-rel/updateDeviceAlias", map)

suspend fun getDeviceDetailRequest(map: Map<String, Any>): String =
    Network.instance.get(UrlBase.Common.ACTION_GET_DEVICE_DETAIL, map)

/**
 * Takes no parameters, so the request goes out without a query map.
 */
suspend fun getHealthUserInfoRequest(): String = Network.instance.get("/user/heartRate/getPlayerInfo")

suspend fun deviceSearchExplainRequest(equipTypeId: String): String =
    Network.instance.get("/equip/equipDictController/bindingWarn", mapOf("equipTypeId" to equipTypeId))

/** equipModelId is sent only when given. */
suspend fun getDeviceSearchSportRequest(oneLevelTypeId: String, equipName: String, equipModelId: Long?, isNfc: Int): String =
    Network.instance.get(
        "/equip/equipment/equipmentInfoController/getBinding/",
        listOfNotNull("oneLevelTypeId" to oneLevelTypeId, "equipName" to equipName,
            equipModelId?.let { "equipModelId" to it }, "isNfc" to isNfc).toMap()
    )

/**
 * Only current varies; isRate and isNewVersion are always sent as the string "1".
 */
suspend fun getDeviceTrainListRequest(current: Int): String =
    Network.instance.get("/user/train", mapOf("current" to current, "isRate" to "1", "isNewVersion" to "1"))

suspend fun getHeartRatChatRequest(trainId: String): String = Network.instance.get("/user/train-rate", mapOf("trainId" to trainId))

suspend fun reportTrainRecordsRequest(map: Map<String, Any>): String = Network.instance.post("/user/training/detail-upload", map)

suspend fun endTrainRecordsRequest(map: Map<String, Any>): String = Network.instance.post("/user/training/settlement", map)

// ---------------- 心率预警 ----------------
suspend fun getHeartRateWarningRequest(): String =
    Network.instance.get("/equip/equipment/heart-rate-warning/getHeartRateWarning")

/**
 * PUT with an empty map: the call carries no parameters.
 */
suspend fun heartRateWarningPopupRequest(): String =
    Network.instance.put("/equip/equipment/heart-rate-warning/heartRateWarningPopup", mapOf())

/** On success onSuccess gets the data and the app's warning setting takes the new popup state. */
suspend fun adjustHeartRateWarningRequest(map: Map<String, Int>, onSuccess: (String) -> Unit, isOpen: Int): String =
    Network.instance.post("/equip/equipment/heart-rate-warning/adjustHeartRateWarning", map).also {
        // The text is parsed here so the callback runs only on a success status; the unparsed text
        // is still what the function returns through also.
        val response = JSON.parseObject(it, object : TypeReference<ApiResponse<String>>() {})
        if (response.isSuccess) {
            // A success with no data passes an empty string, never null, to onSuccess.
            onSuccess(response.data ?: "")
            // Runs after onSuccess, so the callback still sees the old isPopup value; isOpen is
            // stored as given.
            CommonApp.instance.rateWarningBean.isPopup = isOpen
        }
    }

suspend fun getAdvertRequest(channel: String, positionCode: String): String =
    Network.instance.get("/app/AppAdvertisingController/getAdvert", mapOf("channel" to channel, "positionCode" to positionCode))

/** onSuccess gets the found model unless that device is connected already; onError runs on a failed attempt. */
suspend fun BaseViewModel.searchDeviceRequest(map: Map<String, Any>, onSuccess: (DeviceSearchBean) -> Unit, onError: () -> Unit): String =
    try {
        Network.instance.post("/app/product-model/searchProductModel", map).also {
            // The handler gets a copy of the parameters as a HashMap and a new MutableLiveData
            // that nothing else holds.
            searchDeviceResponse(it, this, Ref.IntRef(), 0, false, MutableLiveData(), onSuccess, HashMap<String, Any?>(map))
        }
    } catch (e: Throwable) {
        // onError runs for any throwable, whether from the network call or from the handler,
        // before the exception goes on to the caller.
        onError()
        throw e
    }

/** The answer goes to the device view model through the connect response handler. */
suspend fun BaseViewModel.connectDeviceRequest(map: Map<String, Any>, viewModel: DeviceViewModel, onError: (Throwable) -> Unit) =
    try {
        // Uses the same path as bindScaleFatRequest, but the answer is handed to
        // connectDeviceResponse with both view models instead of being returned raw.
        connectDeviceResponse(Network.instance.post("/app/device-user-rel/connectionDevice", map), this, Ref.IntRef(), 0, false, this, viewModel)
    } catch (e: Throwable) {
        // Unlike searchDeviceRequest, the error callback receives the throwable itself.
        onError(e)
        throw e
    }

// ---------------- OTA ----------------
suspend fun getOtaVersionRequest(map: Map<String, Any>): String =
    Network.instance.get("/app/product-model-firmware/getLatestFirmwareVersion", map)

/**
 * Same request as getOtaVersionRequest, for callers whose map holds only strings.
 */
suspend fun getOtaVersionMapRequest(map: Map<String, String>): String = getOtaVersionRequest(map)

suspend fun updateOtaLogRequest(deviceUserRelId: String, firmwareId: String): String =
    Network.instance.post("/app/product-model-firmware/setLog", mapOf("deviceUserRelId" to deviceUserRelId, "firmwareId" to firmwareId))

/**
 * The GET answer goes to parseSwitchProductResponse along with this view model and onSuccess; its
 * result is what the function returns.
 */
suspend fun BaseViewModel.switchProductRequest(deviceUserRelId: String, onSuccess: (Boolean) -> Unit) =
    parseSwitchProductResponse(
        Network.instance.get("/app/product-model/switchProduct", mapOf("deviceUserRelId" to deviceUserRelId)),
        Ref.IntRef(), 0, false, this, onSuccess
    )

/** The licensed external sports as the "other equipment" group of the device type list. */
suspend fun getOtherSportsRequest(): MainAllTypeEquipmentBean {
    // Unlike the functions above, this one parses its own answer and returns a bean instead of the
    // text.
    val response = JSON.parseObject(Network.instance.get("/user/external-sport/license"),
        object : TypeReference<ApiResponse<ArrayList<OtherSportsBean>>>() {})
    // A failed status throws VBAppException with the server's code and message, tagged with this
    // function's name.
    if (!response.isSuccess) throw VBAppException(response.responseCode, response.responseMsg, "getOtherSportsRequest")
    return MainAllTypeEquipmentBean().apply {
        type = MainAllTypeAdapter.OTHER_EQUIPMENT_TYPE
        // A null data list gives an empty group. Each sport becomes a Records entry whose id is
        // its type as text; for example, type 3 gives id "3".
        records = (response.data ?: arrayListOf()).mapTo(ArrayList()) {
            DeviceTypeBean.Records().apply {
                id = it.type.toString()
                bigIconImages = it.icon
                typeName = it.name
            }
        }
    }
}

/** onSuccess gets the number of offline training items the device holds. */
suspend fun BaseViewModel.getIotDataListRequest(sn: String, onSuccess: (Int) -> Unit) =
    iotDataListBlock(Network.instance.get("user/iot-sport/query-offline-training-data", mapOf("snCode" to sn)), this, Ref.IntRef(), 0, false, this, onSuccess)

// ---------------- 体脂秤 ----------------
suspend fun getHealthDataRequest(version: String): String = Network.instance.get("/app/scale/listHealthData", mapOf("version" to version))

/**
 * Add, alter and delete hit one path and differ only in method: POST, PUT and DELETE.
 */
suspend fun addScaleUserRequest(params: Map<String, Any>): String = Network.instance.post("/equip/scale-user/scaleUser", params)

suspend fun alterScaleUserRequest(params: Map<String, Any>): String = Network.instance.put("/equip/scale-user/scaleUser", params)

suspend fun deleteScaleUserRequest(params: Map<String, Any>): String = Network.instance.delete("/equip/scale-user/scaleUser", params)

suspend fun getScaleUserInfoRequest(params: Map<String, Any>): String =
    Network.instance.get("/equip/record-user-association/bodyFatScaleInfo", params)

suspend fun getScaleUserListRequest(): String = Network.instance.get("/equip/scale-user/scaleUserList")

suspend fun getDeviceListRequest(params: Map<String, Any>): String = Network.instance.post("/app/device-user-rel/pageMyDevices", params)

/**
 * Same request as getDeviceListRequest under a second name.
 */
suspend fun getDeviceListRequest2(params: Map<String, Any>): String = getDeviceListRequest(params)

/**
 * The scale user id comes from mmkvGetScaleId at call time, not from the caller.
 */
suspend fun getScaleSummaryRequest(): String = Network.instance.get(
    "/equip/record-user-association/summarizeCopywriting", mapOf("scaleUserId" to com.evvevik.common.utils.mmkvGetScaleId()))

suspend fun getScaleRecommendPlanRequest(params: Map<String, Any>): String =
    Network.instance.get("/equip/record-user-association/recommendedPlan", params)

suspend fun getScaleChartDataRequest(params: Map<String, Any>): String =
    Network.instance.post("/equip/record-user-association/chartTrend", params)

/**
 * Uploads the file through the network stack's upload call and returns its response text.
 */
suspend fun uploadFileRequest(file: File): String = Network.instance.uploadFile(file)

suspend fun addScaleDataRequest(params: Map<String, Any>): String =
    Network.instance.post("/equip/record-user-association/bodyFatScale/v2", params)

suspend fun getLastScaleDateRequest(params: Map<String, Any>): String =
    Network.instance.post("/equip/record-user-association/lastScaleDate", params)

/**
 * Same path as connectDeviceRequest, but the raw answer is returned to the caller.
 */
suspend fun bindScaleFatRequest(params: Map<String, Any>): String = Network.instance.post("/app/device-user-rel/connectionDevice", params)

suspend fun getScaleAccountRequest(): String = Network.instance.get("/equip/scale-user/isExistScaleAccount")

suspend fun getDeviceSelectListRequest(params: Map<String, Any>): String =
    Network.instance.get("/equip/equipment/equipmentTypeController/equipSearchList", params)

suspend fun getDeviceHealthReportRequest(params: Map<String, Any>): String =
    Network.instance.get("/equip/record-user-association/healthReport", params)

/**
 * Alias of getDeviceHealthReportRequest.
 */
suspend fun getDeviceHealReportRequest(params: Map<String, Any>): String = getDeviceHealthReportRequest(params)

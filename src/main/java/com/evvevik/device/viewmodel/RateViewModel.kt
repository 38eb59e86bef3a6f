/*
 * Drives heart-rate training over two channels: HTTP calls made through the inherited request
 * helper and apiService, and a websocket reached through SimpleWebSocketManager. The HTTP methods
 * fetch device detail, the socket URL and model config, report single training samples and settle
 * a session, each handing its call to request along with one of the LiveData fields. The socket
 * methods wrap a numeric code and a string payload in SocketMessage and send it as JSON. Only
 * initSocket checks the connection first.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.cc.control.bean.DeviceListBean
import com.evvevik.common.bean.DeviceDetailBean
import com.evvevik.common.utils.SimpleWebSocketManager
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.device.bean.RateConfigBean
import com.evvevik.device.bean.RateSocketBean
import com.evvevik.device.bean.SocketMessage

/**
 * 心率模块
 */
class RateViewModel : BaseViewModel() {

    /**
     * Passed to request by both reportTrainRecords and settlementTrainRecords.
     */
    var notCallBackBean = MutableLiveData<String>()

    var deviceDetailBean = MutableLiveData<DeviceDetailBean>()

    var rateSocketBean = MutableLiveData<RateSocketBean>()
    
    var rateConfigData = MutableLiveData<ArrayList<RateConfigBean>>()

    var deviceList = MutableLiveData<List<DeviceListBean.Records>>()

    /**
     * Obtained from getInstance on first use, not when the view model is built.
     */
    private val webSocketManager by lazy {
        SimpleWebSocketManager.getInstance()
    }

    fun getDeviceDetail(equipmentName:String,deviceType:String,success:(bean :DeviceDetailBean)->Unit,error: (it: Throwable) -> Unit) {
        // Keys differ from the parameter names: equipmentName is sent as equipName and deviceType
        // as oneLevelTypeId.
        val map = mapOf(
            "equipName" to equipmentName,
            "oneLevelTypeId" to deviceType
        )
        request(deviceDetailBean, success, true, error) {
            apiService.postMapSuspend(
                UrlBase.Common.ACTION_GET_DEVICE_DETAIL,
                map
            )
        }
    }

    /**
     * 上报训练记录（单条）
     */
    fun reportTrainRecords(
        type: Int = 2,
        trainingType: Int = 0,
        equipmentId: String = "",
        modelId: String = "",
        deviceTime: Long = 0L,
        energy: String = "0",
        distance: Int = 0,
        count: String = "0",
        rate:Int = 0,
        drag: Int = 0,
        grade: Int = 0,
        gradient: Int = 0,
        speed: String = "0",
        spm: String = "0",
        avgSpm: Float = 0f,
        power: Float = 0f,
        deviceRate: String = "0",
        timestamp: Long = 0L,
        deviceTimestamp: Long = 0L,
        linkId: Long = 0L,
        courseId: String = "",
        playTime: Int = 0,
        rateKcal:Float = 0F,
        originalData:String = "",
    ) {

        // Per-sample metrics, nested under deviceTrainBO in the outer body. Any parameter the
        // caller leaves out is still sent with its default, such as "0" for energy or 0 for
        // distance, rather than dropped.
        val trainData = mapOf(
            "deviceTime" to deviceTime,
            "energy" to energy,
            "distance" to distance,
            "count" to count,
            "deviceRate" to deviceRate,
            "rate" to rate,
            "drag" to drag,
            "speed" to speed,
            "grade" to grade,
            "gradient" to gradient,
            "spm" to spm,
            "avgSpm" to avgSpm,
            "power" to power,
            "timestamp" to timestamp,
            "deviceTimestamp" to deviceTimestamp,
            "linkId" to linkId,
            "rateKcal" to rateKcal,
            "originalData" to originalData
        )

        // Session-level fields sit at the top level. For example, type 2 and trainingType 0 are
        // sent unless the caller overrides them.
        val map = mapOf(
            "type" to type,
            "trainingType" to trainingType,
            "equipmentId" to equipmentId,
            "modelId" to modelId,
            "courseId" to courseId,
            "playTime" to playTime,
            "deviceTrainBO" to trainData
        )

        request(notCallBackBean) {
            apiService.postMapSuspend(
                UrlBase.Common.ACTION_RATE_REPORT_TRAIN_RECORDS,
                map
            )
        }
    }

    /**
     * 结算心率训练记录
     */
    fun settlementTrainRecords(equipmentId: String, modelId: String, key: String = "",
                               onSuccess: (str: String) -> Unit,onError: (it: Throwable) -> Unit) {
        // key defaults to an empty string and is included in the body even then.
        request(notCallBackBean, onSuccess, false, onError) {
            val map = mapOf(
                "equipmentId" to equipmentId,
                "modelId" to modelId,
                "key" to key
            )
            apiService.postMapSuspend(UrlBase.Common.ACTION_RATE_SETTLEMENT_TRAIN_RECORDS,map)
        }
    }

    fun getRateUrl(playerId: String, equipmentType: String) {
        // The path is built by plain concatenation, so playerId "p1" and equipmentType "2" give
        // the base URL plus "p1/2". Neither value is encoded, and the query map is empty.
        request(rateSocketBean) {
            apiService.getMapSuspend(
                UrlBase.Common.ACTION_RATE_GET_SOCKET_URL + playerId + "/" + equipmentType,
                mapOf()
            )
        }
    }

    /**
     * 心率配置型号接口
     */
    fun getRateConfigData_2() {
        // Passes isShowLoading as true, unlike getRateUrl, which keeps request's default.
        request(rateConfigData, isShowLoading = true) {
            apiService.getMapSuspend(
                UrlBase.Common.ACTION_GET_RATE_CONFIG_DATA,
                mapOf()
            )
        }
    }

    fun initSocket(strength: Int, planTime: Int) {
        // When not connected, the message is never built or sent. The send methods below call
        // sendMessage with no such check.
        if (webSocketManager.hasConnected()) {
            val map = mapOf(
                "strength" to strength,
                "planTime" to planTime
            )
            // The map is serialized first and then the whole SocketMessage again, so the payload
            // travels as a JSON string inside JSON. Strength 3 and planTime 30 give the inner text
            // {"strength":3,"planTime":30}, escaped within the outer message.
            val socketMessage = SocketMessage(100, JSON.toJSONString(map))
            webSocketManager.sendMessage(JSON.toJSONString(socketMessage))
        }
    }

    fun sendBeginTraining(time: Long) {
        // 开始训练
        val socketMessage = SocketMessage(200, "$time")
        webSocketManager.sendMessage(JSON.toJSONString(socketMessage))
    }

    fun sendHeartRate(heartRate: Int) {
        // 发送数据
        val socketMessage = SocketMessage(201, "$heartRate")
        webSocketManager.sendMessage(JSON.toJSONString(socketMessage))
    }

    fun sendRunningLocation(distance: Float, speed: Int, time: Long) {
        // 跑步位置信息
        val map = mapOf(
            "distance" to distance,
            "speed" to speed,
            "time" to time
        )
        // Same double serialization as initSocket: distance 1.5, speed 3 and time 10 become the
        // string {"distance":1.5,"speed":3,"time":10} inside the message.
        val socketMessage = SocketMessage(202, JSON.toJSONString(map))
        webSocketManager.sendMessage(JSON.toJSONString(socketMessage))
    }

    fun sendFinishTraining(time: Long) {
        // 结束训练
        val socketMessage = SocketMessage(900, "$time")
        webSocketManager.sendMessage(JSON.toJSONString(socketMessage))
    }

    fun sendDiscardData() {
        // 丢弃本次数据
        val socketMessage = SocketMessage(901, "")
        webSocketManager.sendMessage(JSON.toJSONString(socketMessage))
    }

}

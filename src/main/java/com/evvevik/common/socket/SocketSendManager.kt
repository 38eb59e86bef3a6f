/*
 * Builds JSON messages for training, ability-assessment, route-training and live-room sessions and
 * passes each one, with a short label, to sendListener.setSendMessage. Fields hold per-session
 * state that the methods share: the start sport id, the packet counter, the last send time, the
 * clock offset and the end flag. Start messages go out only while no sport id is stored, data
 * pushes are throttled and stop once an end method runs, and cancel clears the counter and the
 * cached rows. Each device-data packet is also stored through GreenDaoHelper under bizType and
 * onlyId, so getMotionDataCacheBean can return those rows for resending. End messages are built
 * inside a countdown's ticks, and socketListener.onSocketSportEnd is called from the countdown's
 * onFinish.
 */
package com.evvevik.common.socket

import com.alibaba.fastjson.JSON
import com.cc.control.bean.DeviceTrainBO
import com.evvevik.common.bean.MotionDataCacheBean
import com.evvevik.common.bean.SocketDeviceBean
import com.evvevik.common.greendao.GreenDaoHelper
import com.evvevik.common.utils.PreferenceManager
import com.v.base.utils.vbCountDownCoroutines
import com.v.base.utils.vbToJson
import com.v.log.util.logD
import kotlinx.coroutines.Job
import org.json.JSONException
import org.json.JSONObject

/**
 * courseId is sent as courseId for training but as mapId for route training, and originRelId is
 * the bizId of every data packet as well as the trainingRecordId of a route start.
 */
class SocketSendManager(private val sendListener: SocketSendListener, private val socketListener: SocketManagerListener,//通知ui
                        private val socketTypeEnum: SocketTypeEnum,
                        private val onlyId: Long, private var courseId: String = "", private var deviceId: String,private var originRelId:String) {
    /**
     * Only SOCKET_TRAINING gets the training bizType; every other enum value, including route
     * training and live, falls to the assessment bizType, which also keys the cache rows.
     */
    private val bizType = if (socketTypeEnum == SocketTypeEnum.SOCKET_TRAINING) SocketConstant.BIZ_TYPE_TRAINING else SocketConstant.BIZ_TYPE_ABILITY_ASSESSMENT
    /**
     * Incremented before each packet, so the first packet carries requestId 1; it also keys the
     * cached row and is reset to 0 by cancel.
     */
    private var pushDataNum = 0L//包序号
    private var lastTime = 0L//上一次的数据发送时间
    private var timeDifference = 0L//和时间戳的差值
    private var socketDeviceBean: SocketDeviceBean = SocketDeviceBean()
    private var intervalTime = 1000//数据发送间隔
    private var socketEndJob: Job? = null
    private var isSportsEnd = false//运动是否结束
    //设置时间戳，记录与手机当前时间的差值
    fun setTimestamp(timestamp: Long) {
        // For example, a server timestamp of 1,000,500 with a local clock of 1,000,000 stores 500,
        // which getCheckTime adds back to every packet time.
        timeDifference = timestamp - System.currentTimeMillis()
    }

    private var startSportId: String = ""//运动id

    fun setStartSportId(startSportId: String) {
        this.startSportId = startSportId
        // Rewrites the already cached rows for this bizType and onlyId with the new sport id, so
        // packets cached before the id was known still carry it.
        GreenDaoHelper.getInstance().updateAll(bizType.toString(), onlyId.toString(), startSportId)
    }

    /**
     * A requestId of -1 leaves requestId out and a null data leaves data out; 0 is still written.
     * On JSONException the partly filled object is returned.
     */
    private fun param(bizType: Int, bizId: String, requestId: Long = -1L, data: JSONObject? = null): JSONObject {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("bizType", bizType)
            jsonObject.put("bizId", bizId)
            if (requestId != -1L) jsonObject.put("requestId", requestId)
            if (data != null) jsonObject.put("data", data)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return jsonObject
    }

    /**
     *  运动开始
     */
    fun sportsStart() {
        // Once setStartSportId stores a non-empty id, further start calls send nothing.
        if (startSportId.isEmpty()) {
            val data = JSONObject()
            data.put("type", "start")
            data.put("courseId", courseId)
            data.put("originRelId", originRelId)
            // The start message uses requestId 1 and the end message uses requestId 2.
            val param = param(SocketConstant.BIZ_TYPE_TRAINING, "0", 1, data)
            val str = param.toString()
            sendListener.setSendMessage("发送运动开始数据", str)
        }
    }
    /**
     *  运动结束
     */
     fun sportsEnd() {
         // The flag is set before the job check, so pushes stop even when a countdown already
         // exists.
         isSportsEnd = true
        // This guard keeps repeated end calls from starting a second countdown.
        if (socketEndJob == null)
         // The end message is rebuilt and sent on every tick, so it goes out more than once before
         // onFinish reports the end.
         socketEndJob =  vbCountDownCoroutines(3, 2000, onTick = {
             logPush("训练结束 倒计时"+it)
             val data = JSONObject()
             data.put("type", "end")
             data.put("courseId", courseId)
             data.put("sportReportId", startSportId)//单次 运动开始接口成功时生成
             val param = param(SocketConstant.BIZ_TYPE_TRAINING, "0", 2, data)
             val str = param.toString()
             sendListener.setSendMessage("发送运动结束数据", str)
         }, onFinish = {
             logPush("训练结束 倒计时完成")
             socketListener.onSocketSportEnd("")
         })
    }

    /**
     *  连接成功推送数据
     */
     fun sportsDataPush(notifyBean: DeviceTrainBO) {
        val nowTime = System.currentTimeMillis()
        // Because lastTime starts at 0, the first call always sends. After a send at t=1000, a
        // call at t=1500 is skipped because 500 < 1000, while a call at t=2000 sends.
        if (!isSportsEnd && nowTime - lastTime >= intervalTime) {
            pushDataNum++
            lastTime = nowTime
            // getPushData returns a JSON string, which is parsed back into a JSONObject so it can
            // be nested under data.
            val data = JSONObject(getPushData(notifyBean))
            val param = param(SocketConstant.BIZ_TYPE_DEVICE_DATA, originRelId, pushDataNum, data)
             // deviceSportId is put on the outer envelope, not inside data.
             param.put("deviceSportId",notifyBean.deviceSportId)
            val jsonString = param.toString()
            sendListener.setSendMessage("发送运动上报数据", jsonString)
            // A failed cache write is only logged. The packet has already been handed to the
            // listener.
            try {
                val bean = MotionDataCacheBean()
                bean.onlyId = onlyId.toString()
                bean.sportId = startSportId
                bean.requestId = pushDataNum.toString()
                bean.bizType = bizType.toString()
                // The full envelope, including requestId, is stored, so a cached row can be resent
                // as it is.
                bean.json = param.toString()
                bean.creationTime = System.currentTimeMillis().toString()
                val insert = GreenDaoHelper.getInstance().insert(bean)
                logPush("插入数据库数据 id:$insert  bizType:$bizType onlyId:$onlyId requestId:$pushDataNum param:$param")
            } catch (e: Exception) {
                e.printStackTrace()
                logPush("插入数据库异常:$e")
            }
        }
     }

    private fun getPushData(notifyBean: DeviceTrainBO): String {
        // A single bean is mutated in place on every call, so fields that the matching branch does
        // not set keep their defaults or any earlier values.
        socketDeviceBean.sportId = startSportId
        socketDeviceBean.rateKcal = notifyBean.rateKcal
        socketDeviceBean.totalDistance = notifyBean.distance
        socketDeviceBean.resistanceLevel = notifyBean.drag
        socketDeviceBean.instantaneousPower = notifyBean.power
        socketDeviceBean.averagePower = notifyBean.avgPower
        socketDeviceBean.totalEnergy = notifyBean.energy
        socketDeviceBean.heartRate = notifyBean.deviceRate
        socketDeviceBean.elapsedTime = notifyBean.deviceTime.toInt()
        // The time comes from the server-adjusted clock.
        socketDeviceBean.time = getCheckTime()
        // Only "1", "2", "6" and "5" add device-specific fields, and any other id sends just the
        // common ones. For "5", speed and avgSpeed are written to the pace fields.
        when (deviceId) {
            "1" -> {
                socketDeviceBean.instantaneousSpeed = notifyBean.speed
                socketDeviceBean.averageSpeed = notifyBean.avgSpeed
                socketDeviceBean.strideCount = notifyBean.count
                socketDeviceBean.instantaneousCadence = notifyBean.spm
                socketDeviceBean.averageCadence = notifyBean.avgSpm
            }
            "2", "6" -> {
                socketDeviceBean.instantaneousSpeed = notifyBean.speed
                socketDeviceBean.averageSpeed = notifyBean.avgSpeed
                socketDeviceBean.stepPerMinute = notifyBean.spm
                socketDeviceBean.averageStepRate = notifyBean.avgSpm
                socketDeviceBean.strideCount = notifyBean.count
                socketDeviceBean.inclination = notifyBean.gradient
            }
            "5" -> {
                socketDeviceBean.strokeRate = notifyBean.spm
                socketDeviceBean.strokeCount = notifyBean.count
                socketDeviceBean.averageStrokeRate = notifyBean.avgSpm
                socketDeviceBean.instantaneousPace = notifyBean.speed
                socketDeviceBean.averagePace = notifyBean.avgSpeed
            }
        }
        return vbToJson(socketDeviceBean)
    }

    //获取需要补偿的数据
    fun getMotionDataCacheBean(): MutableList<MotionDataCacheBean> {
        val load = GreenDaoHelper.getInstance().load(bizType.toString(), onlyId.toString())
        val insert = load.size
        logPush("获取补偿数据 $insert ${if (insert >= 5) "补偿" else "不补偿"} ")
        // Cached rows are returned only when there are at least five: four rows give an empty
        // list, and five give all five. Rows are not deleted here.
        return if (insert < 5) arrayListOf() else load.toMutableList()
    }

    //删除需要补偿的数据
    private fun deleteMotionDataCacheBean() {
        logPush("补偿数据清除")
        // The delete uses the same bizType and onlyId keys as load in getMotionDataCacheBean.
        GreenDaoHelper.getInstance().delete(bizType.toString(), "", onlyId.toString())
    }

    fun isDeviceCancel(): Boolean {
        //运动中 断开没有发送数据
        if (pushDataNum > 0L && startSportId.isNotEmpty())
            return true
        return false
    }

    private fun getCheckTime(): Long {
        return System.currentTimeMillis() + timeDifference
    }

    //清除补偿数据 取消结束倒计时
    fun cancel() {
        // Cached rows are dropped first, then the countdown is stopped and the packet counter is
        // reset. isSportsEnd is left as it is.
        deleteMotionDataCacheBean()
        socketEndJob?.cancel()
        pushDataNum = 0
    }

    private fun logPush(message: String) {
        logD(message)
    }

    //*********能力测评**************
    /**
     *  运动开始
     */
    fun powerTestStart(assessId: String) {
        // This is the same gate as sportsStart: it keys on startSportId, not on assessId.
        if (startSportId.isEmpty()) {
            val data = JSONObject()
            data.put("type", "start")
            data.put("assessId", assessId)
            val param = param(SocketConstant.BIZ_TYPE_ABILITY_ASSESSMENT, assessId, 1, data)
            val str = param.toString()
            sendListener.setSendMessage("发送能力测评开始", str)
        }
    }

    /**
     * 环节切换
     */
    fun powerTestChangeLink(assessId: String, linkId: String) {
        val data = JSONObject()
        data.put("type", "unitChange")
        data.put("assessId", assessId)
        data.put("linkId", linkId)
        // Mid-session assessment messages use requestId 0, which param still writes.
        val param = param(SocketConstant.BIZ_TYPE_ABILITY_ASSESSMENT, assessId, 0, data)
        val str = param.toString()
        sendListener.setSendMessage("发送能力测评切换环节数据", str)
    }

    /**
     *  重连推送提示
     */
    fun powerTestReconnect(assessId: String) {
        val data = JSONObject()
        data.put("type", "reconnect")
        data.put("assessId", assessId)
        val param = param(SocketConstant.BIZ_TYPE_ABILITY_ASSESSMENT, assessId, 0, data)
        val str = param.toString()
        sendListener.setSendMessage("发送能力测评重连数据", str)
    }

    /**
     *  推送提示
     */
    fun powerTestTip(assessId: String, linkId: String) {
        val data = JSONObject()
        data.put("type", "tips")
        data.put("assessId", assessId)
        data.put("linkId", linkId)
        val param = param(SocketConstant.BIZ_TYPE_ABILITY_ASSESSMENT, assessId, 0, data)
        val str = param.toString()
        sendListener.setSendMessage("发送能力测评提示数据", str)
    }

    /**
     *  运动结束
     */
    fun powerTestEnd(assessId: String) {
        // It shares socketEndJob with sportsEnd, so whichever end method runs first owns the
        // countdown.
        isSportsEnd = true
        if (socketEndJob == null)
            socketEndJob = vbCountDownCoroutines(3, 2000, onTick = {
                logPush("能力测评结束 倒计时$it")
                val data = JSONObject()
                data.put("type", "end")
                data.put("assessId", assessId)
                val param = param(SocketConstant.BIZ_TYPE_ABILITY_ASSESSMENT, assessId, 2, data)
                val str = param.toString()
                sendListener.setSendMessage("发送能力测评结束数据", str)
            }, onFinish = {
                logPush("能力测评结束 倒计时完成")
                socketListener.onSocketSportEnd("")
            })
    }

    /**
     * The live room uses its own envelope of com_type, id and login instead of param, with the
     * token read from PreferenceManager.
     */
    fun sendLiveEnter(courseId: String) {
        val login = JSONObject()
        login.put("token", PreferenceManager.getInstance().userPreferences.userToken)
        login.put("course_id", courseId)
        login.put("is_live", 1)
        login.put("is_activity", 0)

        val jsonObject = JSONObject()
        jsonObject.put("com_type", 1)
        jsonObject.put("id", 4)
        jsonObject.put("login", login)

        val str = jsonObject.toString()
        sendListener.setSendMessage("进入直播间", str)
    }

    fun sendLiveBarrageContent(s: SocketLiveBarrageBean) {
        // The barrage bean is serialized directly with fastjson, with no envelope.
        val toJSONString = JSON.toJSONString(s)
        sendListener.setSendMessage("发送弹幕", toJSONString)
    }

    fun sendHeartMessage() {
        // The heartbeat is a fixed string carrying only bizType 100.
        val message = "{\"bizType\":100}"
        sendListener.setSendMessage("心跳消息", message)
    }

    /**
     * This is the same start gate as sportsStart, with the route-train bizType.
     */
    fun routeTrainStart() {
        if (startSportId.isEmpty()) {
            val data = JSONObject()
            data.put("type", "start")
            data.put("mapId", courseId)
            data.put("trainingRecordId", originRelId)
            val param = param(SocketConstant.BIZ_TYPE_ROUTE_TRAIN, "0", 1, data)
            val str = param.toString()
            sendListener.setSendMessage("发送运动开始数据", str)
        }
    }
}

/*
 * Serialises the user's training summary into a JSON object with short keys and passes the string
 * to BluFiManager.setSportData. The keys are ua and un for avatar and nickname, and ts for the
 * timestamp. d1 and d2 hold the daily energy and time, and d3 to d7 hold the totals for count,
 * distance, days, time and energy.
 */
package com.evvevik.common.utils

import com.alibaba.fastjson.JSONObject
import com.cc.control.blufi.espressif.BluFiManager
import com.evvevik.common.bean.IotTrainDataBean
import com.v.log.util.logD

/**
 * 将训练数据以 JSON 发送给设备
 */
internal object ConnectSuccessDisposeAction : (IotTrainDataBean) -> Unit {
    override fun invoke(data: IotTrainDataBean) {
        "发送数据至彩屏端:$data".logD("BluetoothManagerUtils")
        val json = JSONObject()
        json["ua"] = data.userAvatar
        json["un"] = data.userNickname
        json["ts"] = data.timestamp
        json["d1"] = data.dailyEnergy
        json["d2"] = data.dailyElapsedTime
        json["d3"] = data.totalTrainingNum
        json["d4"] = data.totalDistance
        json["d5"] = data.totalTrainingDays
        json["d6"] = data.totalElapsedTime
        json["d7"] = data.totalEnergy
        BluFiManager.setSportData(json.toString())
    }
}

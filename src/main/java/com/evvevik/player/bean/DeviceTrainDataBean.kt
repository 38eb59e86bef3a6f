/*
 * Groups a training session's ids, duration and an optional DeviceTrainBO.
 */
package com.evvevik.player.bean

import com.cc.control.bean.DeviceTrainBO

/**
 * Only trainingType is fixed at construction; the other fields are var.
 */
data class DeviceTrainDataBean(
    val trainingType: Int = 0,
    var type: Int = 0, //1:拓展课协作模式
    var equipmentId: String = "", //设备id
    var modelId: String = "", //款式id
    var courseId: String = "", //课程id
    var playTime: Int = 0, //课程时长
    var deviceTrainBO: DeviceTrainBO? = null
)

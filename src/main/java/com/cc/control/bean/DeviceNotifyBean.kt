package com.cc.control.bean

/**
 * 上报一条训练记录(直播/视频课程)的请求体
 */
data class DeviceNotifyBean(
    var id: Long = 0,
    /** 1 直播 2 视频 */
    var type: Int = 0,
    var equipmentId: String = "",
    var modelId: String = "",
    var courseId: String = "",
    var playTime: Int = 0,
    var deviceTrainBO: DeviceTrainBO? = null,
)

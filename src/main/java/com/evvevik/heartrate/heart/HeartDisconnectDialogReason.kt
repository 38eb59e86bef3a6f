package com.evvevik.heartrate.heart

/** 心率断开弹窗的展示原因。 */
internal enum class HeartDisconnectDialogReason { HEART_RATE_LOST, DEVICE_RECONNECT_FAILED }

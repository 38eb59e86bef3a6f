package com.evvevik.heartrate.algorithm.device.bicycle.deep

//骑行深度测试工具类
// ===== 状态码常量 =====
private const val N_EMERGENCY    = 0
private const val N_RPM_LOW      = 1
private const val N_RPM_HIGH     = 2
private const val N_RPM_STOP     = 3
private const val N_NO_HR        = 4
private const val N_MANUAL_RETURN = 5  // 手动回归达标区间
private const val N_DEVICE_TIMEOUT = 10 // 设备超时
private const val N_USER_STOP    = 7     // 用户主动结束测试

// 追加一个有上限的滑动窗口，超出上限时移除最早的元素
internal fun MutableList<Double>.slide(value: Double, limit: Int) {
    add(value); while (size > limit) removeAt(0)
}
// 判断是否跳过热身：值为 1 时跳过
internal fun skipWarmUp(value: Int) = (value == 1)

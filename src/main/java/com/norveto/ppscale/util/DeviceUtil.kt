package com.norveto.ppscale.util

/**
 * 设备名单
 */
object DeviceUtil {
    /** 精度为 0.005kg 的秤 */
    @JvmField
    val Point2_Scale_List: List<String> = listOf("Health Scale5")
}

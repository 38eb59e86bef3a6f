package com.cc.control.enums

/**
 * 体脂秤测量过程状态
 */
enum class DeviceScaleMeasureEnum {
    /** 称重中 */
    MEASURE_WEIGHT_ING,
    /** 测体脂中 */
    MEASURE_BODY_FAT_ING,
    /** 测心率中 */
    MEASURE_HEART_RATE_ING,
    /** 测量结束 */
    MEASURE_END
}

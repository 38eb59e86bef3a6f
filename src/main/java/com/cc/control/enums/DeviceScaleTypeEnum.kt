package com.cc.control.enums

/**
 * 体脂秤电极类型
 */
enum class DeviceScaleTypeEnum {
    /** 四电极 */
    TYPE_4,
    /** 八电极 */
    TYPE_8,
    TYPE_UNKNOWN
}

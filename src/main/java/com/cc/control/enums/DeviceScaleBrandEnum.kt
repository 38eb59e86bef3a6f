package com.cc.control.enums

/**
 * 体脂秤品牌(通信协议 101 沃莱, 104 乐福)
 */
enum class DeviceScaleBrandEnum {
    BRAND_WL,
    BRAND_LF,
    BRAND_UNKNOWN
}

package com.cc.control.enums

/**
 * 体脂秤连接状态
 */
enum class DeviceScaleConnectEnum {
    /** 未连接 */
    OFF,
    /** 连接中 */
    ING,
    /** 已连接 */
    ON
}

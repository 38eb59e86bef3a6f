/*
 * Defines four connection states carrying no data; ordinals follow declaration order.
 */
package com.evvevik.common.bean

/**
 *   @descript:手环的链接状态
 */
enum class DeviceConnectEnum {
    ON,OFF,ING,ERROR
}

/*
 * Whether the phone's Bluetooth is off or on.
 */
package com.norveto.ppscale.business.state

/**
 * 手机蓝牙开关状态
 */
enum class PPBleSwitchState {
    PPBleSwitchStateOff,
    PPBleSwitchStateOn
}

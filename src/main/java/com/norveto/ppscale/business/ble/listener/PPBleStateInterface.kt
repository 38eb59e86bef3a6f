/*
 * Bluetooth state callbacks. Work-state changes must be handled, and may come without a device;
 * switch-state changes default to doing nothing.
 */
package com.norveto.ppscale.business.ble.listener

import com.norveto.ppscale.business.state.PPBleSwitchState
import com.norveto.ppscale.business.state.PPBleWorkState
import com.norveto.ppscale.vo.PPDeviceModel

/**
 * 蓝牙工作状态与开关状态回调
 */
interface PPBleStateInterface {
    fun monitorBluetoothWorkState(state: PPBleWorkState, deviceModel: PPDeviceModel?)

    fun monitorBluetoothSwitchState(ppBleSwitchState: PPBleSwitchState) {}
}

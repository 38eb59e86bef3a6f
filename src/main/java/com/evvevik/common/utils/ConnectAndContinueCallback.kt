/*
 * This callable takes an all-success flag and two string lists. Only when the flag is true does it
 * run the optional loading hook and ask BluetoothManager to connect with the stored values.
 */
package com.evvevik.common.utils

import com.cc.control.BluetoothManager

/**
 * 连接设备并继续执行的回调
 */
internal class ConnectAndContinueCallback(
    private val showLoading: (() -> Unit)?,
    private val productId: String,
    private val bluetoothName: String,
    private val communicationType: Int,
    private val communicationProtocol: Int
) : (Boolean, List<String>, List<String>) -> Unit {
    override fun invoke(isAllSuccess: Boolean, successList: List<String>, failList: List<String>) {
        if (isAllSuccess) {
            showLoading?.invoke()
            // The lists are not read. The first argument is an empty string and the fourth is
            // true.
            BluetoothManager.connect("", productId,
                bluetoothName, true, communicationType, communicationProtocol)
        }
    }
}

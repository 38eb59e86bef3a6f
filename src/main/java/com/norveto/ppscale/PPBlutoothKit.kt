/*
 * Entry point of the scale SDK. It keeps one shared Bluetooth client, which initSdk creates and
 * the two getters return, and it switches logging on or off.
 */
package com.norveto.ppscale

import android.content.Context
import com.inuker.bluetooth.library.BluetoothClient
import com.norveto.ppscale.util.Logger

/**
 * 秤 SDK 入口: 初始化后提供共用的蓝牙客户端
 */
object PPBlutoothKit {
    /**
     * Stays null until initSdk is called, so both getters return null before that.
     */
    private var client: BluetoothClient? = null

    @JvmStatic
    fun setDebug(debug: Boolean) {
        Logger.enable = debug
    }

    /**
     * appKey/appSecret/配置文件用于厂商服务鉴权, 本地收发不需要
     */
    @JvmStatic
    fun initSdk(context: Context, appKey: String, appSecret: String, configPath: String) {
        // Only the first call creates the client, from the application context so that it does not
        // hold the caller; later calls keep that client.
        if (client == null) client = BluetoothClient(context.applicationContext)
        Logger.d("initSdk appKey:$appKey config:$configPath")
    }

    @JvmStatic
    fun getBluetoothClient(): BluetoothClient? = client

    val bluetoothClient: BluetoothClient?
        @JvmName("bluetoothClient") get() = client
}

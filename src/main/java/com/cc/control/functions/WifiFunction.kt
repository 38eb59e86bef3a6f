package com.cc.control.functions

import com.cc.control.protocol.writeMrkAiWifiConnect
import com.cc.control.protocol.writeMrkAiWifiConnectInit
import com.cc.control.protocol.writeMrkAiWifiDisConnect
import com.cc.control.protocol.writeMrkAiWifiList
import com.cc.control.protocol.writeMrkAiWifiStatus
import com.cc.control.utils.KeyGeneratorUtils

/**
 * MrkAi 设备配网: 扫描、连接、查询 wifi; 结果经 listener 回调
 * @param write 写入指令
 * @param snCode 设备序列号(无冒号的 mac), 用于生成密码加密的 key
 */
class WifiFunction(private val write: (ByteArray) -> Unit, private val snCode: String, private val mac: String) {
    var listener: WifiListener? = null
        private set

    fun setListener(listener: WifiListener?) {
        this.listener = listener
    }

    fun getWifiList() = write(writeMrkAiWifiList())

    fun getWifiStatus() = write(writeMrkAiWifiStatus())

    fun wifiDisConnect() = write(writeMrkAiWifiDisConnect())

    /**
     * 先下发随机数, 设备与 app 用同一随机数、sn 和 mac 生成 key, 再下发加密后的密码
     */
    fun wifiConnect(ssid: String, password: String) {
        val rand = KeyGeneratorUtils.getRand()
        write(writeMrkAiWifiConnectInit(rand.toString()))
        val key = KeyGeneratorUtils.generateKey(snCode, mac, rand)
        write(writeMrkAiWifiConnect(ssid, password, key))
    }
}

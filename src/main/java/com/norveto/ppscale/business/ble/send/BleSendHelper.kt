/*
 * Builds the byte commands that PPBleSendManager writes to a scale. Single-frame commands return
 * one ByteArray, while the server domain and IP changes return a list, which fits
 * PPBleSendManager.sendDataList. Every builder shown returns the shared empty array or an empty
 * list whatever its arguments, so the unit, user and device values passed in are never read.
 * @JvmStatic lets Java callers write BleSendHelper.sendToZero() without going through INSTANCE.
 */
package com.norveto.ppscale.business.ble.send

import com.norveto.ppscale.business.device.PPUnitType
import com.norveto.ppscale.vo.PPDeviceModel
import com.norveto.ppscale.vo.PPUserModel

/**
 * Stand-in for the vendor's command builder: the scales' command format is not part of this app,
 * so every command is empty and PPBleSendManager reports it as not sent.
 */
object BleSendHelper {
    /**
     * Every single-frame builder hands out this one instance, and with length 0 nothing can be
     * written into it.
     */
    private val EMPTY = ByteArray(0)

    @JvmStatic
    fun sendSyncUnit(unit: PPUnitType?, userModel: PPUserModel?, deviceModel: PPDeviceModel?): ByteArray = EMPTY

    @JvmStatic
    fun sendDisconnectWifi(): ByteArray = EMPTY

    @JvmStatic
    fun sendDeleteWifiConfig(): ByteArray = EMPTY

    @JvmStatic
    fun sendModifyServerDomain(domain: String?): List<ByteArray> = emptyList()

    @JvmStatic
    fun sendModifyServerIp(serverIp: String?): List<ByteArray> = emptyList()

    @JvmStatic
    fun sendGetWifiParameters(): ByteArray = EMPTY

    @JvmStatic
    fun sendSyncHistoryData2AdoreScale(): ByteArray = EMPTY

    @JvmStatic
    fun sendDeleteHistoryData(): ByteArray = EMPTY

    @JvmStatic
    fun sendResetDevice(): ByteArray = EMPTY

    @JvmStatic
    fun sendSyncUserAndUnitData(unit: PPUnitType?, userModel: PPUserModel?, deviceModel: PPDeviceModel?): ByteArray = EMPTY

    @JvmStatic
    fun sendUnitData(userModel: PPUserModel?, unit: PPUnitType?): ByteArray = EMPTY

    @JvmStatic
    fun sendToZero(): ByteArray = EMPTY

    @JvmStatic
    fun toZeroCommand(): ByteArray = EMPTY

    @JvmStatic
    fun sendSwitchBuzzer(isOpen: Boolean): ByteArray = EMPTY

    @JvmStatic
    fun buzzerCommand(isOpen: Boolean): ByteArray = EMPTY
}

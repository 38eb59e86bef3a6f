/*
 * Decides from remote config whether a device may use a feature. isDeviceSupported reads the item
 * and its JSON content from ConfigSDK and matches the device ID against that content.
 * isDeviceEnableToStart wraps that check with toasts and an optional action.
 */
package com.evvevik.common.utils

import com.google.gson.Gson
import com.evvevik.common.config.ConfigSDK
import com.v.base.utils.vbToast

/**
 * 设备开关判断逻辑：
 * 1. deviceId 为空时先提示“请先连接设备”；
 * 2. 若当前配置中心没有对应功能项，默认认为不做设备范围限制；
 * 3. 若已下发配置，则从配置值里解析 enableDevices；
 * 4. 配置值不是 JSON 或解析失败时，按未启用处理，避免空数据误放行。
 */
object EnableUtils {

    private val gson = Gson()

    private data class DeviceEnableConfig(
        val enableDevices: String? = null,
    )

    /**
     * 配置值为 JSON 字符串，字段名为 `enableDevices`，多个设备ID以逗号分隔。
     */
    @JvmStatic
    fun isDeviceSupported(
        deviceId: String?,
        moduleCode: String,
        itemCode: String
    ): Boolean {
        if (deviceId.isNullOrEmpty()) {
            return false
        }
        val configItem = ConfigSDK.instance.getRawConfigItem(moduleCode, itemCode)
        val appVersion = ConfigSDK.instance.getAppVersion()
        // A missing item means no restriction, so any non-empty deviceId passes.
        if (configItem == null) {
            return true
        }
        val supportedDevices = ConfigSDK.instance.getConfigContent(moduleCode, itemCode)
        if (supportedDevices.isNullOrEmpty()) {
            return false
        }
        return try {
            val config = gson.fromJson(supportedDevices, DeviceEnableConfig::class.java)
            // Matching is exact after trimming: {"enableDevices":"A1, B2"} accepts "B2" but not
            // "b2". A null enableDevices gives an empty list and false.
            config.enableDevices
                ?.split(",")
                ?.map { it.trim() }
                .orEmpty()
                .contains(deviceId)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 检查设备是否支持，不支持时Toast提示
     *
     * @param deviceId 设备ID，当前页面已连接设备时可直接传入
     * @param moduleCode 配置模块
     * @param itemCode 功能项key
     * @param toStart 可选，支持时执行的后续动作
     */
    @JvmStatic
    fun isDeviceEnableToStart(
        deviceId: String?,
        moduleCode: String,
        itemCode: String,
        toStart: (() -> Unit)? = null
    ) {
        // This check runs first so that an empty ID gets its own toast rather than the
        // "unsupported" message.
        if (deviceId.isNullOrEmpty()) {
            vbToast("请先连接设备")
            return
        }
        if (!isDeviceSupported(deviceId, moduleCode, itemCode)) {
            vbToast("当前设备暂不支持此功能")
            return
        }
        toStart?.invoke()
    }

}

/*
 * Builds a HeartRateDeviceService from a Context and Options. Every Options field has a default,
 * so create(context) alone reconnects ONCE with upload enabled.
 */
package com.evvevik.heartrate.api

import android.content.Context

interface HeartRateDeviceServiceFactory {
    enum class ReconnectMode {
        ONCE,           // 只尝试一次
        INFINITE        // 无限重试
    }

    data class Options(
        val reconnectMode: ReconnectMode = ReconnectMode.ONCE,
        val enableHeartRateUpload: Boolean = true,
        val sourceId: String = "",
        val purchaseAdvertProductId: String = "",
    )

    fun create(
        context: Context,
        options: Options = Options(),
    ): HeartRateDeviceService
}

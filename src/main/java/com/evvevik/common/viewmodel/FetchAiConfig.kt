/*
 * Fetches the AI plan config path through Network and returns the raw, unparsed response text.
 */
package com.evvevik.common.viewmodel

import com.evvevik.common.AppConstant
import com.evvevik.common.net.Network

/**
 * 获取AI 配置
 */
internal suspend fun fetchAiConfig(): String {
    val result = Network.getInstance().get(AppConstant.aiPlanConfig)
    return result
}

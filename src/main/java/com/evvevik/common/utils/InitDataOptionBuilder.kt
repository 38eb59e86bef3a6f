/*
 * Fills a Flutter OptionBuilder with the build type and the API, AI, voice websocket and AI plan
 * config URLs from AppConstant, plus a proxy IP that is read from SPUtils only for debug builds.
 */
package com.evvevik.common.utils

import android.content.Context
import com.evvevik.common.AppConstant
import com.evvevik.common.CommonApp
import com.evvevik.flutter_middleware.config.OptionBuilder

/**
 * 初始化 Flutter 配置：接口地址，调试包下附带抓包代理 IP
 */
internal class InitDataOptionBuilder(private val application: Context) :
    (OptionBuilder) -> Unit {
    override fun invoke(option: OptionBuilder) {
        option.buildType = AppConstant.getFlutterBuildType()
        option.baseUrl = AppConstant.getBaseApiUrl()
        option.baseAIUrl = AppConstant.getAiBaseApiUrl()
        option.baseWsVoiceUrl = AppConstant.getBaseWsVoiceUrl()
        option.baseAiConfigUrl = AppConstant.getAiPlanConfig()
        // Non-debug builds always get an empty proxy IP, whatever is stored.
        option.charlesIp = if (CommonApp.isDebug(application)) {
            SPUtils.getValue("SP_CHARLES_IP")
        } else {
            ""
        }
    }
}

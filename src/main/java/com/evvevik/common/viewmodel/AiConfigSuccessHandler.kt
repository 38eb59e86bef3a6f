/*
 * Logs the fetched AI config text, converts it to an AiConfigBean with vbToBean and passes it to
 * onSuccess. Any Exception, including one thrown by onSuccess, is only logged.
 */
package com.evvevik.common.viewmodel

import com.evvevik.common.bean.AiConfigBean
import com.v.base.utils.vbToBean
import com.v.log.util.log

/**
 * AI 配置联网接口判断
 */
internal class AiConfigSuccessHandler(private val onSuccess: (AiConfigBean) -> Unit) : (String) -> Unit {
    override fun invoke(result: String) {
        try {
            "获取到了网络aiConfig  $result".log("AiConfig")
            val aiConfigBean = vbToBean(result, AiConfigBean::class.java)
            onSuccess(aiConfigBean)
        } catch (e: Exception) {
            "获取aiConfig失败,直接拿取本地".log()
        }
    }
}

/*
 * Reads ai_config.json from the app assets and maps it onto an AiConfigBean.
 */
package com.evvevik.common.viewmodel

import com.evvevik.common.CommonApp
import com.evvevik.common.bean.AiConfigBean
import com.v.base.utils.vbToBean

fun loadAiConfigFromAssets(): AiConfigBean {
    // use closes the reader even if reading throws.
    val json = CommonApp.instance.assets.open("ai_config.json").bufferedReader().use {
        it.readText()
    }
    return json.vbToBean(AiConfigBean::class.java)
}

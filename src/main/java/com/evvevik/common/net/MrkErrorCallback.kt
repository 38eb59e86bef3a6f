package com.evvevik.common.net

/**
 *  desc   : 全局请求错误回调
 */
internal val MrkErrorCallback: (String) -> Unit = {}

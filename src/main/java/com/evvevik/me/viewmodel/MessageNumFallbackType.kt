package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * <p>MessageNumFallbackType
 */
class MessageNumFallbackType : TypeReference<String>()

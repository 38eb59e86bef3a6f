package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Fastjson type token for a nullable String; subclassing preserves the argument.
 */
class StringTypeRef : TypeReference<String?>()

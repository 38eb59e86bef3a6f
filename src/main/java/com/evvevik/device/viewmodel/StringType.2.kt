package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Resolves to String, so it equals FallbackStringType's type.
 */
internal class StringType : TypeReference<String>()

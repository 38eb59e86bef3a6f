package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Compared in the fallback, where raw data passes through as its toString text.
 */
class StringType : TypeReference<String>()

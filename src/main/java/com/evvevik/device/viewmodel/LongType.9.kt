package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Compared in the fallback, where raw data is converted with toLong, defaulting to 0L.
 */
class LongType : TypeReference<Long>()

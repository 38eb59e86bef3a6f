package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Compared in the fallback, where raw data is converted with toInt, defaulting to 0.
 */
class IntType : TypeReference<Int>()

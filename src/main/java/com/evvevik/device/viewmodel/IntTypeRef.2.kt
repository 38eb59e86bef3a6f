package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Nullable Int token; a match converts data with toInt(), defaulting to 0.
 */
class IntTypeRef : TypeReference<Int?>()

package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Nullable Long token; a match converts data with toLong(), defaulting to 0L.
 */
class LongTypeRef : TypeReference<Long?>()

package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Nullable Boolean token; a match converts data with toBoolean(), defaulting to false.
 */
class BooleanTypeRef : TypeReference<Boolean?>()

package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Paired with LongLiveDataType; both select toLong() on the raw string.
 */
class LongType : TypeReference<Long>()

package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Plain Long counterpart; null data falls back to 0L.
 */
internal class LongType : TypeReference<Long>()

package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Resolves to Long; matched with LiveDataLongType for Long conversion.
 */
internal class LongType : TypeReference<Long>()

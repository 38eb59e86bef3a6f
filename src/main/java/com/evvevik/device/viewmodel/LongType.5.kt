package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Fallback match for Long. Null data gives 0L, and other text goes through toLong.
 */
class LongType : TypeReference<Long>()

package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Its type is Long; a match selects toLong() with a default of 0L.
 */
class LongType: TypeReference<Long>()

package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Matching it selects the toLong conversion, where null gives 0L.
 */
class LongType : TypeReference<Long>()

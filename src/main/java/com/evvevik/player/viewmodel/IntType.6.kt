package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Matching it selects the toInt conversion, where null gives 0.
 */
class IntType : TypeReference<Int>()

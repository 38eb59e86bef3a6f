package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures Int as a type argument, which fastjson sees as java.lang.Integer.
 */
class HeartRateWarningIntType: TypeReference<Int>()

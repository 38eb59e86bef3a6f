package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures Long as a type argument, which fastjson sees as java.lang.Long.
 */
class HeartRateWarningLongType: TypeReference<Long>()

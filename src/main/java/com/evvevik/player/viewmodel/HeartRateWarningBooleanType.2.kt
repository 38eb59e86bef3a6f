package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures Boolean as a type argument, which fastjson sees as java.lang.Boolean.
 */
class HeartRateWarningBooleanType: TypeReference<Boolean>()

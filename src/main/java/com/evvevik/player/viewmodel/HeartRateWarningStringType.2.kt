package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures String through the superclass generic so fastjson can read it.
 */
class HeartRateWarningStringType: TypeReference<String>()

package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Kotlin Int appears here as boxed Integer, matching boxed targets.
 */
internal class IntegerTypeRef : TypeReference<Int>()

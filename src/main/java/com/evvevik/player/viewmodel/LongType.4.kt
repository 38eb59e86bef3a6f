package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures Long, which Java reflection sees as the boxed java.lang.Long.
 */
class LongType : TypeReference<Long>()

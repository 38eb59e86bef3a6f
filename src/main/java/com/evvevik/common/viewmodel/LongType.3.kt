package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures Long, which reflection sees as java.lang.Long.
 */
class LongType : TypeReference<Long>()

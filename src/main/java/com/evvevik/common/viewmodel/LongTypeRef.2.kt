package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures Long; matched against resultType to convert raw longs.
 */
class LongTypeRef() : TypeReference<Long>() {
}

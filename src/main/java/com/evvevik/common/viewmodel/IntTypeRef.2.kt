package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures Int; matched against resultType to convert raw integers.
 */
class IntTypeRef() : TypeReference<Int>() {
}

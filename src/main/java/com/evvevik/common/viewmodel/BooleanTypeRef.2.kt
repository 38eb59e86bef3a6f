package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures Boolean; matched against resultType to convert raw booleans.
 */
class BooleanTypeRef() : TypeReference<Boolean>() {
}

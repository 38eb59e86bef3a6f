package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Type token for Boolean, compared when converting a raw payload.
 */
class BooleanTypeRef : TypeReference<Boolean>() {
}

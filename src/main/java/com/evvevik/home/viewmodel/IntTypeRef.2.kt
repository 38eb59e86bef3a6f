package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Type token for Int, compared when converting a raw payload.
 */
class IntTypeRef : TypeReference<Int>() {
}

package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Type token for String, compared when converting a raw payload.
 */
class StringTypeRef : TypeReference<String>() {
}

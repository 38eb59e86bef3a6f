package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Type token for Long, compared when converting a raw payload.
 */
class LongTypeRef : TypeReference<Long>() {
}

package com.evvevik.vip.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Type token matched to choose integer conversion of raw data.
 */
class IntType : TypeReference<Int>() {
}

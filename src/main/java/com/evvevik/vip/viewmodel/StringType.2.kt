package com.evvevik.vip.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Type token matched to return raw data as a string.
 */
class StringType : TypeReference<String>() {
}

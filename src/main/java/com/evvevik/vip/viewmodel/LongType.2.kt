package com.evvevik.vip.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Type token matched to choose long conversion of raw data.
 */
class LongType : TypeReference<Long>() {
}

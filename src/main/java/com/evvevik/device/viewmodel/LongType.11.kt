package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Type token for Long; convertPrimitive turns a null value into 0L.
 */
class LongType : TypeReference<Long>()

package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Type token for Int; convertPrimitive turns a null value into 0.
 */
class IntType : TypeReference<Int>()

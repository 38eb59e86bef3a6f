package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Type token for Boolean; convertPrimitive turns a null value into false.
 */
class BooleanType : TypeReference<Boolean>()

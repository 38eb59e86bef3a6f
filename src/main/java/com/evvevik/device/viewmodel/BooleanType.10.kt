package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Paired with BooleanLiveDataType; a null raw string falls back to false.
 */
class BooleanType : TypeReference<Boolean>()

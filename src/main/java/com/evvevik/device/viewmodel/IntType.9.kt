package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Paired with IntLiveDataType; both select toInt() on the raw string.
 */
class IntType : TypeReference<Int>()

package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Paired with StringLiveDataType; a null raw string falls back to "".
 */
class StringType : TypeReference<String>()

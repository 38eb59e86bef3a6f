package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Type token for String; it resolves to the same type as StringType.
 */
class StringType2 : TypeReference<String>()

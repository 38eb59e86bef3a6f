package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Type token for String; convertPrimitive maps null to an empty string.
 */
class StringType : TypeReference<String>()

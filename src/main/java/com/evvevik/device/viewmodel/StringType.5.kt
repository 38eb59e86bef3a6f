package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Fallback match for String. Null data gives "", and anything else uses toString.
 */
class StringType : TypeReference<String>()

package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures String, which equals the expected type used in the fallback.
 */
class StringType : TypeReference<String>() {}

package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Plain String counterpart; null data becomes an empty string.
 */
internal class StringType : TypeReference<String>()

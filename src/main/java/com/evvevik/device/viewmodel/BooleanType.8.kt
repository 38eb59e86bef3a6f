package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Plain Boolean counterpart; null data falls back to false.
 */
internal class BooleanType : TypeReference<Boolean>()

package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Plain Int counterpart; null data falls back to 0.
 */
internal class IntType : TypeReference<Int>()

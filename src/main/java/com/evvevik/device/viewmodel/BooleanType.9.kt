package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Compared in the fallback, where null data converts to false.
 */
class BooleanType : TypeReference<Boolean>()

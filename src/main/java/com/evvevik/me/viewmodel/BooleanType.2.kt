package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Plain Boolean reference; shares the toBoolean branch with BooleanLiveDataType.
 */
class BooleanType : TypeReference<Boolean>()

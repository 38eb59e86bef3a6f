package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures Boolean for fastjson, which appears as java.lang.Boolean at runtime.
 */
class UpdateUserDataBooleanType : TypeReference<Boolean>()

package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures Int for fastjson, which appears as java.lang.Integer at runtime.
 */
class UpdateUserDataIntType : TypeReference<Int>()

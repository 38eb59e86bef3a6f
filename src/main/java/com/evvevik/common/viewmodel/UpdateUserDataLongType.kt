package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures Long for fastjson, which appears as java.lang.Long at runtime.
 */
class UpdateUserDataLongType : TypeReference<Long>()

package com.evvevik.vip.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures Boolean as a Type; a match converts text with toBoolean().
 */
class BooleanTypeRef : TypeReference<Boolean>()

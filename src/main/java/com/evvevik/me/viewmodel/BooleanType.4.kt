package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Resolves to java.lang.Boolean at runtime and selects Boolean conversion, with false for null.
 */
class BooleanType : TypeReference<Boolean?>()

package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * As a generic argument, Kotlin Boolean resolves to java.lang.Boolean, the boxed type.
 */
class BooleanType : TypeReference<Boolean>()

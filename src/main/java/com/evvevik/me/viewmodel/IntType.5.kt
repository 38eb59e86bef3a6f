package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * As a generic argument, Kotlin Int resolves to java.lang.Integer, not primitive int.
 */
class IntType : TypeReference<Int>()

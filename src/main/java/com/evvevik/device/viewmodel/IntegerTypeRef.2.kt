package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Kotlin Int as a generic argument resolves to java.lang.Integer here.
 */
class IntegerTypeRef: TypeReference<Int>()

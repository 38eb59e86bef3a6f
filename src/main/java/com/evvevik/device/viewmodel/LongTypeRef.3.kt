package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Kotlin Long as a generic argument resolves to java.lang.Long here.
 */
class LongTypeRef: TypeReference<Long>()

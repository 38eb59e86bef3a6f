package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * As a generic argument, Kotlin Long resolves to java.lang.Long, not primitive long.
 */
class LongType : TypeReference<Long>()

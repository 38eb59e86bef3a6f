package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Matches Long check types, picking the toLong branch with 0L default.
 */
class LongTypeRef : TypeReference<Long>()

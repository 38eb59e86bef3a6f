package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Plain Long reference; shares the toLong branch with LongLiveDataType.
 */
class LongType : TypeReference<Long>()

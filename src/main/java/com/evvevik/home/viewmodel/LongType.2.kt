package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Matched against the fallback type; raw data becomes a Long, null gives 0L.
 */
internal typealias LongType = TypeReference<Long>

package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Matched against the fallback type; raw data becomes a Boolean, null becomes false.
 */
internal typealias BooleanType = TypeReference<Boolean>

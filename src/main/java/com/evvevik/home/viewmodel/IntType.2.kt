package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Matched against the fallback type; raw data becomes an Int, null gives 0.
 */
internal typealias IntType = TypeReference<Int>

package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Keeps Int as a runtime Type for fastjson lookups and comparison.
 */
class IntTypeRef : TypeReference<Int>()

package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Keeps Long as a runtime Type for fastjson lookups and comparison.
 */
class LongTypeRef : TypeReference<Long>()

package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Keeps String as a runtime Type for fastjson lookups and comparison.
 */
class StringTypeRef : TypeReference<String>()

package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures the String type for fastjson type lookups.
 */
class StringTypeRef() : TypeReference<String>() {
}

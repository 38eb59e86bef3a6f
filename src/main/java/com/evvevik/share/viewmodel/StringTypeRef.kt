package com.evvevik.share.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures the nullable String type for fastjson through a TypeReference subclass.
 */
class StringTypeRef : TypeReference<String?>()

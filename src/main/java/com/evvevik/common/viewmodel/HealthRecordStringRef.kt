package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * fastjson type token for `String`.
 */
class HealthRecordStringRef : TypeReference<String>()

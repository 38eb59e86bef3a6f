package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * fastjson type token for `Boolean`.
 */
class HealthRecordBooleanRef : TypeReference<Boolean>()

package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * fastjson type token for `Int`.
 */
class HealthRecordIntRef : TypeReference<Int>()

package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * fastjson type token for `Long`.
 */
class HealthRecordLongRef : TypeReference<Long>()

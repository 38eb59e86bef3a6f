package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures Long as a runtime type for fastjson lookups.
 */
class PushHeartDataLongType : TypeReference<Long>()

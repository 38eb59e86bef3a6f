package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures Boolean as a runtime type for fastjson lookups.
 */
class PushHeartDataBooleanType : TypeReference<Boolean>()

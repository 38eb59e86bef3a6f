package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures Int as a runtime type for fastjson lookups.
 */
class PushHeartDataIntType : TypeReference<Int>()

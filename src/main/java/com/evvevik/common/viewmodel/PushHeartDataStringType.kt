package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures String as a runtime type for fastjson lookups.
 */
class PushHeartDataStringType : TypeReference<String>()

package com.evvevik.common.viewmodel

import com.evvevik.common.bean.ApiResponse
import com.alibaba.fastjson.TypeReference

/**
 * Captures ApiResponse<String> as a runtime type for fastjson lookups.
 */
class PushHeartDataResponseType : TypeReference<ApiResponse<String>>()

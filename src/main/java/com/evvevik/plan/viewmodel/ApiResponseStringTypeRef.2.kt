package com.evvevik.plan.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

/**
 * Subclassing keeps the ApiResponse<String> type argument available at runtime.
 */
class ApiResponseStringTypeRef : TypeReference<ApiResponse<String>>()

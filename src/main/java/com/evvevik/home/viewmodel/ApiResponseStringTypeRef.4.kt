package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

/**
 * Subclass keeps the generic ApiResponse<String?> type available to fastjson at runtime.
 */
internal class ApiResponseStringTypeRef : TypeReference<ApiResponse<String?>?>()

package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

/**
 * Subclassing keeps the generic type ApiResponse<String> readable at runtime.
 */
private class ApiResponseStringTypeRef : TypeReference<ApiResponse<String>>()

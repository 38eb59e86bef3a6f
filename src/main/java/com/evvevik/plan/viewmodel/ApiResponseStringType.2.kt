package com.evvevik.plan.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

/**
 * Subclass keeps the ApiResponse<String> generic type at runtime for fastjson.
 */
class ApiResponseStringType : TypeReference<ApiResponse<String>>()

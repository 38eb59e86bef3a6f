package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

/**
 * Keeps the ApiResponse<String> generic type for fastjson, which erasure would lose.
 */
class ApiResponseStringType : TypeReference<ApiResponse<String>>()

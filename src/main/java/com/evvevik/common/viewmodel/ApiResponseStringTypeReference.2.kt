package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

/**
 * A concrete subclass lets fastjson read ApiResponse<String> at runtime.
 */
class ApiResponseStringTypeReference : TypeReference<ApiResponse<String>>()

package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

/**
 * Subclassing keeps ApiResponse<String> readable at runtime, which erasure would otherwise lose.
 */
internal class ApiResponseStringType : TypeReference<ApiResponse<String>>()

package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

/**
 * Keeps ApiResponse<String> as a runtime type for parsing raw response text.
 */
class ApiResponseStringTypeRef: TypeReference<ApiResponse<String>>()

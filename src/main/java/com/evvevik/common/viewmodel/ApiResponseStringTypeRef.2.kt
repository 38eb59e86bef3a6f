package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

/**
 * Keeps ApiResponse<String> as a runtime Type for fastjson despite erasure.
 */
class ApiResponseStringTypeRef : TypeReference<ApiResponse<String>>()

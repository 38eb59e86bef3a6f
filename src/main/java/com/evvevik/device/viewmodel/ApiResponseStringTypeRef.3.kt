package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

/**
 * Named fastjson type token for the nullable ApiResponse<String> envelope.
 */
class ApiResponseStringTypeRef : TypeReference<ApiResponse<String>?>()

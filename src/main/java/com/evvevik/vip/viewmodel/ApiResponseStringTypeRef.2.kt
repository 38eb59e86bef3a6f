package com.evvevik.vip.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

/**
 * Subclassing keeps ApiResponse<String> as a runtime Type for fastjson parsing.
 */
class ApiResponseStringTypeRef : TypeReference<ApiResponse<String>>()

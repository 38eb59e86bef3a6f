package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

/**
 * Subclassing keeps ApiResponse<String> readable by fastjson at runtime despite erasure.
 */
class ApiResponseStringType : TypeReference<ApiResponse<String>>()

package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

/**
 * Subclassing TypeReference keeps the ApiResponse<String> generic type available to fastjson.
 */
class ApiResponseStringType : TypeReference<ApiResponse<String>>() {}

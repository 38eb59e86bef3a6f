package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

/**
 * Type token for ApiResponse<String>; the subclass keeps the generic argument past erasure.
 */
class ApiResponseStringType : TypeReference<ApiResponse<String>>()

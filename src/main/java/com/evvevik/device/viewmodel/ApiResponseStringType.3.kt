package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

/**
 * This subclass keeps ApiResponse<String> as a runtime type for fastjson parsing.
 */
class ApiResponseStringType : TypeReference<ApiResponse<String>>()

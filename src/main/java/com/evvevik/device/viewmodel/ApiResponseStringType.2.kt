package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

/**
 * Keeps ApiResponse<String> generic type at runtime for fastjson parsing.
 */
internal class ApiResponseStringType : TypeReference<ApiResponse<String>>()

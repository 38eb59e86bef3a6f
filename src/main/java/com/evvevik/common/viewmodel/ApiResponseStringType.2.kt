package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

/**
 * Keeps ApiResponse<String> after erasure, so fastjson reads the envelope with String data.
 */
internal class ApiResponseStringType : TypeReference<ApiResponse<String>>()

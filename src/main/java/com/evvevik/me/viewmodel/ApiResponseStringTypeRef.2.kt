package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

/**
 * Captures ApiResponse<String> at runtime, so fastjson leaves data as unparsed text.
 */
class ApiResponseStringTypeRef : TypeReference<ApiResponse<String>>()

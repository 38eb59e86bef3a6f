package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

/**
 * Keeps ApiResponse<String> in the generic signature, so fastjson leaves data as raw text.
 */
class ApiResponseStringType : TypeReference<ApiResponse<String>>()

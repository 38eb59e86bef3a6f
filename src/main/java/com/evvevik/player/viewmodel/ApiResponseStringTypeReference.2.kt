package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

/**
 * Subclassing keeps the ApiResponse<String> type argument readable by fastjson at runtime.
 */
class ApiResponseStringTypeReference : TypeReference<ApiResponse<String>>()

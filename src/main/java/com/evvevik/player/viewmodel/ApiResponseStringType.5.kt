package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

/**
 * Keeps the ApiResponse<String?> generic argument available to fastjson at runtime.
 */
class ApiResponseStringType : TypeReference<ApiResponse<String?>>()

package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

/**
 * Subclassing keeps the ApiResponse<String> argument at runtime for fastjson parsing.
 */
internal class ApiResponseStringTypeRef : TypeReference<ApiResponse<String>>()

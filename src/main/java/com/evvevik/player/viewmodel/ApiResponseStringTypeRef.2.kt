package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

/**
 * Subclass keeps ApiResponse<String> at runtime for fastjson, so data stays raw text.
 */
internal class ApiResponseStringTypeRef : TypeReference<ApiResponse<String>>()

package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

/**
 * The subclass keeps ApiResponse<String> as a full generic type at runtime.
 */
internal class ApiResponseStringType : TypeReference<ApiResponse<String>>()

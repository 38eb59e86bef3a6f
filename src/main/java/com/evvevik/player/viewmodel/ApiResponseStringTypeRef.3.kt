package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

/** Captures com.evvevik.common.bean.ApiResponse<java.lang.String>. */
internal class ApiResponseStringTypeRef : TypeReference<ApiResponse<String>>()

package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

/**
 * 类型引用
 */
private val ApiResponseStringTypeRef = object : TypeReference<ApiResponse<String?>>() {}

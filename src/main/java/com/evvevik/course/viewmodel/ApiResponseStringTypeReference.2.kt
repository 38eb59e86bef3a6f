package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

/**
 * Named subclass capturing ApiResponse<String> for fastjson generic type resolution.
 */
class ApiResponseStringTypeReference : TypeReference<ApiResponse<String>>()

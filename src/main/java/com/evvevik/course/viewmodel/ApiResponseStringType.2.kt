package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

/**
 * The subclass keeps ApiResponse<String> readable at runtime for fastjson parsing.
 */
class ApiResponseStringType : TypeReference<ApiResponse<String>>()

package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

/**
 * ApiResponse<String>类型引用
 */
class ApiResponseStringType : TypeReference<ApiResponse<String>>()

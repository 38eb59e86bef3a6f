package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

/**
 * Anonymous subclass captures ApiResponse<String> so fastjson knows the data field's type.
 */
class ApiResponseStringType : TypeReference<ApiResponse<String>>()

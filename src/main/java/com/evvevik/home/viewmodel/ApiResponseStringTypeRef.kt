/*
 * Captures ApiResponse<String> as a generic type fastjson can read at runtime.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class ApiResponseStringTypeRef : TypeReference<ApiResponse<String>>()

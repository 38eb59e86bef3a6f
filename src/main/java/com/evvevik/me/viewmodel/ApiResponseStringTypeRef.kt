/*
 * Captures the ApiResponse<String> generic type for fastjson, keeping its type argument despite
 * erasure.
 */
package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class ApiResponseStringTypeRef : TypeReference<ApiResponse<String>>()

/*
 * Captures the generic type ApiResponse<String> at runtime for fastjson parsing.
 */
package com.evvevik.vip.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class ApiResponseStringTypeRef: TypeReference<ApiResponse<String>>() {
}

/*
 * Fastjson type token that keeps the generic ApiResponse<String> type at runtime, so
 * JSON.parseObject can build that wrapper.
 */
package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class ApiResponseStringTypeRef() : TypeReference<ApiResponse<String>>() {
}

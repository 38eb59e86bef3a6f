package com.evvevik.vip.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

/**
 * Captures ApiResponse<String> as a runtime Type, which erasure would otherwise lose.
 */
class ApiResponseStringType : TypeReference<ApiResponse<String>>() {
}

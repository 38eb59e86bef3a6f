package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

/**
 * Captures ApiResponse<String> so fastjson keeps the generic argument when parsing.
 */
class ApiResponseStringType : TypeReference<ApiResponse<String>>() {

}

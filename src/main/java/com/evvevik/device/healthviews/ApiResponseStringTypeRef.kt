package com.evvevik.device.healthviews

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

/**
 * fastjson 解析用的 Type
 */
class ApiResponseStringTypeRef : TypeReference<ApiResponse<String>>() {

}

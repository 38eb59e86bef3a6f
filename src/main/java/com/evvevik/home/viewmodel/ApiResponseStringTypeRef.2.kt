package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

/**
 * Type token so fastjson keeps ApiResponse<String> generics at runtime.
 */
class ApiResponseStringTypeRef : TypeReference<ApiResponse<String>>() {

}

package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

/**
 * Names the ApiResponse<String> envelope type so getType() keeps its generic argument.
 */
class CourseEndDataResponseTypeRef : TypeReference<ApiResponse<String>>() {
}

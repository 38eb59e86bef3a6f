package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

/**
 * This named subclass keeps ApiResponse<String> visible to fastjson at runtime.
 */
class ApiResponseStringTypeRef : TypeReference<ApiResponse<String>>(){

}

package com.evvevik.plan.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

/**
 * Gives fastjson the generic ApiResponse<String> type for the first parse.
 */
class ApiResponseStringType : TypeReference<ApiResponse<String>>() {

}

package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

/**
 * Type token that keeps data as a String for a second parse.
 */
class ApiResponseStringType : TypeReference<ApiResponse<String>>(){}

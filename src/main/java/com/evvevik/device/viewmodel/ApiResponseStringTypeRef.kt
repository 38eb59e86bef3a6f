/*
 * Captures the ApiResponse<String> type so fastjson can parse the response envelope.
 */
package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class ApiResponseStringTypeRef :
        TypeReference<ApiResponse<String>>()

/*
 * Fastjson type token for ApiResponse<String>, used as the reply's parse target.
 */
package com.evvevik.device.healthviews

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class ApiResponseStringType : TypeReference<ApiResponse<String>>()

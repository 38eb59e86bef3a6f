/*
 * Declares a fastjson type token for an ApiResponse with nullable String data.
 */
package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class ApiResponseStringType : TypeReference<ApiResponse<String?>>()

/*
 * Holds the generic type ApiResponse<String> as a fastjson TypeReference.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

internal open class ApiResponseStringType : TypeReference<ApiResponse<String>>()

/*
 * Fastjson type token letting an ApiResponse be parsed with its data as String.
 */
package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

internal open class ApiResponseStringTypeReference : TypeReference<ApiResponse<String>>()

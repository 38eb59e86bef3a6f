/*
 * Fastjson type token for an ApiResponse whose data field is a String.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class ApiResponseStringTypeReference : TypeReference<ApiResponse<String>>()

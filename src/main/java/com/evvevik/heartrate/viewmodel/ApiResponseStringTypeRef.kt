/*
 * Fastjson type token that keeps the generic ApiResponse<String> type at runtime.
 */
package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

private class ApiResponseStringTypeRef : TypeReference<ApiResponse<String>>()

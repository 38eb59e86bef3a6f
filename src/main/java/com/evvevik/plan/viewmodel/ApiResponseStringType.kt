/*
 * Captures the generic ApiResponse<String> type for fastjson, so the envelope keeps its type
 * argument when parsed.
 */
package com.evvevik.plan.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class ApiResponseStringType : TypeReference<ApiResponse<String>>()

/*
 * Captures the generic type ApiResponse<String?> as a fastjson type token, so envelopes parse with
 * data left as text.
 */
package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class ApiResponseStringTypeReference : TypeReference<ApiResponse<String?>>()

/*
 * Captures the generic ApiResponse<String> type so fastjson can deserialize envelopes.
 */
package com.evvevik.share.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class ApiResponseStringType : TypeReference<ApiResponse<String>>()

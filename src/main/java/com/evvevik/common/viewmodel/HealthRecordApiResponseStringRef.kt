package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

/**
 * fastjson type token for `ApiResponse<String>`.
 */
class HealthRecordApiResponseStringRef : TypeReference<ApiResponse<String>>()

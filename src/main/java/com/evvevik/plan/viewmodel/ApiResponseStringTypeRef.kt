/*
 * Captures ApiResponse<String> as a full generic type for fastjson parsing.
 */
package com.evvevik.plan.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class ApiResponseStringTypeRef : TypeReference<ApiResponse<String>>()

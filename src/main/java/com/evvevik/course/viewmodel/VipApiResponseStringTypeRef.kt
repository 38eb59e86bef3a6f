/*
 * Reusable fastjson type token for ApiResponse with String data.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class VipApiResponseStringTypeRef : TypeReference<ApiResponse<String>>()

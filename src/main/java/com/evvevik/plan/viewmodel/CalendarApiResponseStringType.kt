/*
 * Fastjson type token for an ApiResponse envelope whose data is String.
 */
package com.evvevik.plan.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

internal class CalendarApiResponseStringType : TypeReference<ApiResponse<String>>()

/*
 * Subclasses fastjson's TypeReference so ApiResponse<String> can be used as a full generic type
 * when parsing.
 */
package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

internal class ApiResponseStringType : TypeReference<ApiResponse<String>>()

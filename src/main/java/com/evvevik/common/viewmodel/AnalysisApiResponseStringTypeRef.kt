/*
 * Fastjson type token for parsing a nullable ApiResponse whose data is a String.
 */
package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

internal class AnalysisApiResponseStringTypeRef : TypeReference<ApiResponse<String>?>()

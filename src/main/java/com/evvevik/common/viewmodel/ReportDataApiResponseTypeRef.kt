/*
 * Captures the generic type ApiResponse<String> for fastjson parsing.
 */
package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class ReportDataApiResponseTypeRef : TypeReference<ApiResponse<String>>()

/*
 * Captures ApiResponse<String> as a runtime type usable by fastjson parsing.
 */
package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class EmptyReportApiResponseStringType : TypeReference<ApiResponse<String>>()

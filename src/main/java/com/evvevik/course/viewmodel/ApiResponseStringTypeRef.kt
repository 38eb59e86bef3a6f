/*
 * Subclasses fastjson's TypeReference to keep ApiResponse<String> as a runtime generic type.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class ApiResponseStringTypeRef : TypeReference<ApiResponse<String>>() {}

/*
 * Captures ApiResponse<String> as a runtime type for fastjson envelope parsing.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class UserDataApiResponseTypeRef : TypeReference<ApiResponse<String>>()

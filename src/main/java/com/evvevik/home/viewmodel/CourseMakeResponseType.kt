/*
 * Captures ApiResponse<String> as a runtime generic Type for fastjson envelope parsing.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class CourseMakeResponseType : TypeReference<ApiResponse<String>>()

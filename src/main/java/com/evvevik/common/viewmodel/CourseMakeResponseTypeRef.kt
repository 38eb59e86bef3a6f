package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

/**
 * Captures ApiResponse<String> through the generic superclass, keeping the type argument.
 */
class CourseMakeResponseTypeRef : TypeReference<ApiResponse<String>>() { }

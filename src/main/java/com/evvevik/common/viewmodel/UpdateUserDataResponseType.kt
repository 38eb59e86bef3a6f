package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

/**
 * Subclassing keeps ApiResponse<String>'s type argument available at runtime for fastjson.
 */
class UpdateUserDataResponseType : TypeReference<ApiResponse<String>>()

package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

/**
 * Keeps data as a raw String so it can be checked before the typed parse.
 */
class ApiResponseStringType : TypeReference<ApiResponse<String>>()

package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

/**
 * Parsing with this type keeps the data field as a raw string for later checks.
 */
class ApiResponseStringType: TypeReference<ApiResponse<String>>()

/*
 * Captures the generic type ApiResponse<String> for fastjson parsing.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class ApiResponseStringTypeReference : TypeReference<ApiResponse<String>>()

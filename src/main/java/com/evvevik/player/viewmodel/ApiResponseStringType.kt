/*
 * Captures ApiResponse<String> as a full generic type that fastjson can still read after erasure.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class ApiResponseStringType : TypeReference<ApiResponse<String>>()

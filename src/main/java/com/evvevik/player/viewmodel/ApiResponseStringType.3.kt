package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

/**
 * Keeps ApiResponse's generic String argument visible to fastjson at runtime.
 */
class ApiResponseStringType : TypeReference<ApiResponse<String?>?>()

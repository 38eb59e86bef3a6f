package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

// fastjson 泛型类型标识
private class ApiResponseStringTypeRef : TypeReference<ApiResponse<String>>()

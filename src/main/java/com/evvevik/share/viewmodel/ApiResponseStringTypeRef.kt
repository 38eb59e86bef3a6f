package com.evvevik.share.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

// 类型引用转换
class ApiResponseStringTypeRef : TypeReference<ApiResponse<String?>?>()

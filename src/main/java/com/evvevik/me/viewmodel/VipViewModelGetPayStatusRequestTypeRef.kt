package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

/** ApiResponse<String> 对应的 TypeReference，用于获取对应的 Type */
class PayStatusApiResponseTypeRef : TypeReference<ApiResponse<String>>()

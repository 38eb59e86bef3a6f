package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

// 用于解析JSON响应的类型引用类
class MessageNumApiResponseType : TypeReference<ApiResponse<String?>>()

package com.evvevik.find.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

/**
 * json 转 实体
 */
class MallResponseType : TypeReference<ApiResponse<String>>()

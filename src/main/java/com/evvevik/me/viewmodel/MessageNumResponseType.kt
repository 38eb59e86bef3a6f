package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

/**
 * <p>MessageNumResponseType
 */
class MessageNumResponseType : TypeReference<ApiResponse<String>>()

package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

/**
 * <p>MessageNumType1
 */
class MessageNumType1 : TypeReference<ApiResponse<String>>()

package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

/**
 * Subclassing keeps ApiResponse<String> readable at runtime despite generic type erasure.
 */
class ConnectHeartDeviceResponseType : TypeReference<ApiResponse<String>>()

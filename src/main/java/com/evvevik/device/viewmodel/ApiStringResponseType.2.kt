package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

/**
 * Keeps ApiResponse<String> at runtime so data stays an unparsed string.
 */
class ApiStringResponseType : TypeReference<ApiResponse<String>>()

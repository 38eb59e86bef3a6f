package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

/**
 * Subclass keeps ApiResponse<String> visible to fastjson despite type erasure.
 */
class SettlementHomeResponseType : TypeReference<ApiResponse<String>>()

package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

/**
 * Subclassing keeps ApiResponse<String> available at runtime for fastjson deserialization.
 */
class AdjustPlanResponseTypeReference : TypeReference<ApiResponse<String>>()

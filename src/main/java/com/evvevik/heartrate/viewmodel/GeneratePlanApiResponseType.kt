package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

/**
 * ApiResponse的 TypeReference
 */
class GeneratePlanApiResponseType : TypeReference<ApiResponse<String>>()

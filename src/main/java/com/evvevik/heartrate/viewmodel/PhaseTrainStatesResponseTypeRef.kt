package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

/**
 * Captures ApiResponse<String> as a runtime generic Type for fastjson.
 */
internal class PhaseTrainStatesResponseTypeRef : TypeReference<ApiResponse<String>>()

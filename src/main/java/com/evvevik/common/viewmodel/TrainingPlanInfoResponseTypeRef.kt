package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

/**
 * Subclassing keeps ApiResponse<String> as a runtime Type for fastjson parsing.
 */
class TrainingPlanInfoResponseTypeRef : TypeReference<ApiResponse<String>>() {

}

package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

/**
 * A fastjson type token for a response whose data is a raw String.
 */
class CheckAiPlanCourseResponseType:TypeReference<ApiResponse<String>>()

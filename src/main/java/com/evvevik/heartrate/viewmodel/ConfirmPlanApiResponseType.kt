/*
 * Captures the generic type ApiResponse<String> for fastjson to deserialize into.
 */
package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class ConfirmPlanApiResponseType : TypeReference<ApiResponse<String>>()

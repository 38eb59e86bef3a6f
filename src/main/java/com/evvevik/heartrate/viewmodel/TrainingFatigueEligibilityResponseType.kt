/*
 * Fastjson type token for an ApiResponse envelope whose data stays a string.
 */
package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class TrainingFatigueEligibilityResponseType : TypeReference<ApiResponse<String>>()

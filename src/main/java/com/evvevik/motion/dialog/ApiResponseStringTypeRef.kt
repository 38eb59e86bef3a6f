/*
 * Captures ApiResponse<String> as a fastjson type so coachCollectRequest can parse the raw JSON
 * into that generic type.
 */
package com.evvevik.motion.dialog

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class ApiResponseStringTypeRef : TypeReference<ApiResponse<String>>()

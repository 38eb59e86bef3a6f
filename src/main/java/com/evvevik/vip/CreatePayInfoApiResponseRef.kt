/*
 * Captures the generic type ApiResponse<String> so fastjson can deserialize into it.
 */
package com.evvevik.vip

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class CreatePayInfoApiResponseRef : TypeReference<ApiResponse<String>>()

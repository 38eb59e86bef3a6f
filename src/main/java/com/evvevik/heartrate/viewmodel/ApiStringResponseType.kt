/*
 * Fastjson type token for an ApiResponse whose data is a raw String.
 */
package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class ApiStringResponseType : TypeReference<ApiResponse<String>>()

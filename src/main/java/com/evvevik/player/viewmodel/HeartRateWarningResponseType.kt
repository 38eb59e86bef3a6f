/*
 * Fastjson type token for an ApiResponse envelope whose data is a string.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class HeartRateWarningResponseType : TypeReference<ApiResponse<String>>()

/*
 * Fastjson type token for parsing an ApiResponse whose data is a String.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class HeartRateWarningApiResponseType : TypeReference<ApiResponse<String>>()

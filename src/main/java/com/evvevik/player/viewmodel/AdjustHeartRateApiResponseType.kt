/*
 * Fastjson type token that keeps ApiResponse<String> with its generic argument.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class AdjustHeartRateApiResponseType : TypeReference<ApiResponse<String>>()

/*
 * Reusable fastjson TypeReference singleton capturing ApiResponse<String>, keeping the generic
 * argument for parsing.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

internal object PushExitFeedbackResponseType : TypeReference<ApiResponse<String>>()

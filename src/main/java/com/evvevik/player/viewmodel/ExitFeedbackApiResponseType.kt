/*
 * Fastjson type token keeping the full generic type ApiResponse<String> at runtime through
 * subclassing.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class ExitFeedbackApiResponseType : TypeReference<ApiResponse<String>>()

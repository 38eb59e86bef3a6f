/*
 * Captures ApiResponse<String> as a Type, so fastjson keeps the String type argument.
 */
package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class RequestPreviewResponseType : TypeReference<ApiResponse<String>?>()

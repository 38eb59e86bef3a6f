/*
 * Captures the ApiResponse<String> generic type as a fastjson TypeReference.
 */
package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class LastDeviceApiResponseType : TypeReference<ApiResponse<String>>()

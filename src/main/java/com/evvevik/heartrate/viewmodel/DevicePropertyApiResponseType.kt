/*
 * fastjson type token that keeps ApiResponse<String> as a runtime generic Type.
 */
package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

internal class DevicePropertyApiResponseType : TypeReference<ApiResponse<String>>()

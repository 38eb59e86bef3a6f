/*
 * TypeReference subclass fixing ApiResponse<String> as a runtime type for fastjson.
 */
package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class RateViewModelGetDeviceDetailResponseType : TypeReference<ApiResponse<String>>() {
}

/*
 * Captures ApiResponse<String>, the shape DeviceListInner first parses replies into.
 */
package com.evvevik.web.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class DeviceListResponseTypeRef : TypeReference<ApiResponse<String>>() {

}

/*
 * Captures ApiResponse<String> so fastjson knows the envelope's payload type.
 */
package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class OtherSportsResponseTypeRef : TypeReference<ApiResponse<String>>()

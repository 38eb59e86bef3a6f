/*
 * The empty subclass body fixes ApiResponse<String> as fastjson's runtime type.
 */
package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class AddScaleDataResponseTypeRef : TypeReference<ApiResponse<String>>() {}

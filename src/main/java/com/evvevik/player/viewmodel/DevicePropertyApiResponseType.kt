/*
 * Fastjson type token for an ApiResponse carrying its data as String.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class DevicePropertyApiResponseType: TypeReference<ApiResponse<String>>() {}

/*
 * Captures ApiResponse<String> so fastjson parses the wrapper with String data.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class GetSettingResponseTypeRef: TypeReference<ApiResponse<String>>()

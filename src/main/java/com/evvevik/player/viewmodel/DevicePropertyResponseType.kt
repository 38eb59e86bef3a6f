/*
 * Captures ApiResponse<String> as a generic type token for fastjson parsing.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class DevicePropertyResponseType: TypeReference<ApiResponse<String>>(){}

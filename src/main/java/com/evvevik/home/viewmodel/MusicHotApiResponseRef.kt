/*
 * Captures ApiResponse<String> so fastjson can parse the response envelope.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class MusicHotApiResponseRef: TypeReference<ApiResponse<String>>()

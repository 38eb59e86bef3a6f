package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

// com.evvevik.common.bean.ApiResponse
class VideoStatusResponseTypeRef : TypeReference<ApiResponse<String>>()

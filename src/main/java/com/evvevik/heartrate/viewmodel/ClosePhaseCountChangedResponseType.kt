package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

/**
 * Captures ApiResponse<String> at runtime, which generic erasure would otherwise lose.
 */
class ClosePhaseCountChangedResponseType :TypeReference<ApiResponse<String>>(){
}

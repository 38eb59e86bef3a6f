package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

/**
 * The subclass keeps the ApiResponse<String> argument, which erasure would otherwise drop.
 */
private class UserDataResponseTypeRef : TypeReference<ApiResponse<String>>()

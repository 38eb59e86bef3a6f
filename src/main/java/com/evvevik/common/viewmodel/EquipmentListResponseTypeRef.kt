package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

/**
 * The subclass keeps ApiResponse<String> readable at runtime for fastjson parsing.
 */
private class EquipmentListResponseTypeRef : TypeReference<ApiResponse<String>>() {}

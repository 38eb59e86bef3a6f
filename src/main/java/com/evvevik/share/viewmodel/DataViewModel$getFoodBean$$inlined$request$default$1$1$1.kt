/*
 * Captures the generic type ApiResponse<String> at runtime for fastjson parsing.
 */
package com.evvevik.share.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class FoodBeanApiResponseRef : TypeReference<ApiResponse<String>>() {}

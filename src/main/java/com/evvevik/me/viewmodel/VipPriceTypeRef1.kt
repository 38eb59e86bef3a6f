/*
 * Captures the ApiResponse<String> generic type for fastjson parsing.
 */
package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class VipPriceTypeRef1 : TypeReference<ApiResponse<String>>()

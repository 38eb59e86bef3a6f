/*
 * Fastjson type token that keeps ApiResponse's String argument for generic-aware parsing.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class GetBannerBeanResponseType : TypeReference<ApiResponse<String>>()

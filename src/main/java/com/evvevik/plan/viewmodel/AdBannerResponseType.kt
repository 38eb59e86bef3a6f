/*
 * Captures ApiResponse<String> as a fastjson TypeReference for parsing response bodies.
 */
package com.evvevik.plan.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class AdBannerResponseType : TypeReference<ApiResponse<String>>()

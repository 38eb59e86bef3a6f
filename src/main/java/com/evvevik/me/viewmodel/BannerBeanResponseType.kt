/*
 * Type token for an `ApiResponse` whose `data` payload is kept as a string.
 */
package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class BannerBeanResponseType: TypeReference<ApiResponse<String>>()

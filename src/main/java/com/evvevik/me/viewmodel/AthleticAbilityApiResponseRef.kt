/*
 * Captures ApiResponse<String> as a fastjson TypeReference, keeping the generic argument past
 * erasure.
 */
package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class AthleticAbilityApiResponseRef : TypeReference<ApiResponse<String>>()

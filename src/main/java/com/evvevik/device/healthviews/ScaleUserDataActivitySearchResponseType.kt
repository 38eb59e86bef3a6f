/*
 * Captures ApiResponse<String> so fastjson sees the envelope's generic argument despite erasure.
 */
package com.evvevik.device.healthviews

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class ScaleUserDataActivitySearchResponseType : TypeReference<ApiResponse<String>>()

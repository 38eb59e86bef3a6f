/*
 * Fastjson type token for an ApiResponse whose data stays raw text, parsed first by the parser.
 */
package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class CollectMotionApiResponseType : TypeReference<ApiResponse<String?>?>() {
}

package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

/**
 * Named subclass keeps ApiResponse<String> readable by fastjson as a generic type.
 */
class PlanDetailResponseTypeRef : TypeReference<ApiResponse<String>>() {

}

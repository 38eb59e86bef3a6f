/*
 * Captures ApiResponse<String> as a fastjson type, keeping the generic argument for parsing.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class FinishCoursePlanSportResponseTypeRef : TypeReference<ApiResponse<String>>() {

}

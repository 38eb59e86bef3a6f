/*
 * Gives fastjson the full ApiResponse<String> type, so parsing keeps the String payload parameter
 * that erasure would drop.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class EquipNameApiResponseType : TypeReference<ApiResponse<String>>() {

}

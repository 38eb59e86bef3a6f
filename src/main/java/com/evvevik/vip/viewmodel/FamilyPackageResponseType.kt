/*
 * Captures ApiResponse<String> so fastjson leaves the data field as text.
 */
package com.evvevik.vip.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class FamilyPackageResponseType : TypeReference<ApiResponse<String>>() {

}

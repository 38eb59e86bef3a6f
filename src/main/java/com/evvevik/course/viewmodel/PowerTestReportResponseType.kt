/*
 * Module-internal token for the ApiResponse envelope whose data is a String.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

internal class PowerTestReportResponseType: TypeReference<ApiResponse<String>>() {

}

/*
 * File-private token for the ApiResponse envelope whose data is a String.
 */
package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

private class PowerTestEnterResponseTypeRef : TypeReference<ApiResponse<String>>()

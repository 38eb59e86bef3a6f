/*
 * Captures ApiResponse<String>, keeping the String argument that erasure would drop.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class HealthUserInfoResponseType : TypeReference<ApiResponse<String>>()

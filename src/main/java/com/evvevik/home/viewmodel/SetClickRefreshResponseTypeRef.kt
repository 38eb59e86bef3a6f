/*
 * Captures ApiResponse<String> with its String argument kept for fastjson.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class SetClickRefreshResponseTypeRef : TypeReference<ApiResponse<String>>() {}

/*
 * File-private TypeReference capturing ApiResponse<String> with its argument intact.
 */
package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

private class ScaleUserListResponseTypeRef : TypeReference<ApiResponse<String>>()

/*
 * File-private TypeReference subclass capturing ApiResponse<String> for fastjson at runtime.
 */
package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

private class AlterScaleUserResponseTypeRef : TypeReference<ApiResponse<String>>()

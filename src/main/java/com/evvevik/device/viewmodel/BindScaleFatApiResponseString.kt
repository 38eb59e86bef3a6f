/*
 * Subclassing TypeReference keeps ApiResponse<String> as a runtime type, which fastjson reads
 * despite generic erasure.
 */
package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

private class BindScaleFatApiResponseString : TypeReference<ApiResponse<String>>()

/*
 * Captures ApiResponse<String> with its type argument for fastjson response parsing.
 */
package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class AlterBluetoothAliasResponseType : TypeReference<ApiResponse<String>>() {}

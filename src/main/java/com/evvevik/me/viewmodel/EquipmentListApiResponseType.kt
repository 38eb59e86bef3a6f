/*
 * Supplies the fastjson generic type for a nullable ApiResponse of String.
 */
package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse

class EquipmentListApiResponseType:TypeReference<ApiResponse<String?>?>()

package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Runtime Boolean? type, matched in searchDeviceResponse's fallback conversion branch.
 */
class BooleanType : TypeReference<Boolean?>()

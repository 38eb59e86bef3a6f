package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Runtime String? type, matched in searchDeviceResponse's fallback conversion branch.
 */
class StringType : TypeReference<String?>()

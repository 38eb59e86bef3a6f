package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Runtime Int? type, matched in searchDeviceResponse's fallback conversion branch.
 */
class IntType : TypeReference<Int?>()

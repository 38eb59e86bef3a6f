package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Runtime Long? type, matched in searchDeviceResponse's fallback conversion branch.
 */
class LongType : TypeReference<Long?>()

package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Type token for Int, read by fastjson from the generic superclass.
 */
class ConnectHeartDeviceIntType : TypeReference<Int>()

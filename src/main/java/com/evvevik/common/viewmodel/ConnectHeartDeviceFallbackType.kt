package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * A second String type token, a separate class from ConnectHeartDeviceResultType.
 */
class ConnectHeartDeviceFallbackType : TypeReference<String>()

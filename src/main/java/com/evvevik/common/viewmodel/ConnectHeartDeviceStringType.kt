package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Another String type token, separate from Type2 and Type3.
 */
class ConnectHeartDeviceStringType : TypeReference<String>()

package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Named type token carrying String for fastjson to read from the superclass.
 */
class ConnectHeartDeviceResultType : TypeReference<String>()

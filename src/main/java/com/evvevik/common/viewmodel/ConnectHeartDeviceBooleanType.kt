package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Type token for Boolean, captured through the generic superclass of TypeReference.
 */
class ConnectHeartDeviceBooleanType : TypeReference<Boolean>()

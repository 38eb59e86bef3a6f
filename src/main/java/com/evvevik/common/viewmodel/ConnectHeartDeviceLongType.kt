package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Type token for Long, captured through this subclass's generic superclass.
 */
class ConnectHeartDeviceLongType : TypeReference<Long>()

package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures boxed Long as a reflect Type for fastjson parsing.
 */
class DevicePropertyLongType : TypeReference<Long>(){}

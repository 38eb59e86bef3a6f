package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures boxed Boolean as a reflect Type for fastjson parsing.
 */
class DevicePropertyBooleanType : TypeReference<Boolean>(){}

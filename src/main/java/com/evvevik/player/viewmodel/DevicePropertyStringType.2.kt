package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures String as a reflect Type for fastjson parsing.
 */
class DevicePropertyStringType : TypeReference<String>(){}

package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures boxed Int as a reflect Type for fastjson parsing.
 */
class DevicePropertyIntType : TypeReference<Int>(){}

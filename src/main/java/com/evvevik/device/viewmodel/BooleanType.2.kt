package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Resolves to Boolean; matched with LiveDataBooleanType for Boolean conversion.
 */
internal class BooleanType : TypeReference<Boolean>()

package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Fallback match for Boolean. Only the text "true", in any case, gives true.
 */
class BooleanType : TypeReference<Boolean>()

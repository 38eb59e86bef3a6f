package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Supplies Boolean as a fastjson TypeReference type, captured through subclassing.
 */
class BooleanType : TypeReference<Boolean>() {
}

package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures Int, boxed as java.lang.Integer, for fastjson type resolution.
 */
class IntType : TypeReference<Int>() {

}

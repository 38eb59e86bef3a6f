package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures String as the type argument fastjson reads from this subclass.
 */
class StringType : TypeReference<String>() {

}

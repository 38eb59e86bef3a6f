package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures Long, seen as java.lang.Long, through the TypeReference superclass.
 */
class LongType : TypeReference<Long>() {

}

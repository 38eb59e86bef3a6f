package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * The generic superclass records Long so fastjson can read it reflectively.
 */
class LongType : TypeReference<Long?>()

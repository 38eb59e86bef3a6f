package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * The generic superclass records Boolean so fastjson can read it reflectively.
 */
class BooleanType : TypeReference<Boolean?>()

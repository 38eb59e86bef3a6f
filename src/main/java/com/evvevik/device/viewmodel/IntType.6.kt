package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * The generic superclass records Integer so fastjson can read it reflectively.
 */
class IntType : TypeReference<Int?>()

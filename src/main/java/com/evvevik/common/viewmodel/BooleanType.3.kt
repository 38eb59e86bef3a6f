package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures Boolean, which reflection sees as java.lang.Boolean.
 */
class BooleanType : TypeReference<Boolean>()

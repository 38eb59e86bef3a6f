package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures Boolean, which Java reflection sees as the boxed java.lang.Boolean.
 */
class BooleanType : TypeReference<Boolean>()

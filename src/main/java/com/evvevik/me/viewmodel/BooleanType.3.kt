package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures Boolean for fastjson; the fallback conversion compares against it.
 */
class BooleanType : TypeReference<Boolean>()

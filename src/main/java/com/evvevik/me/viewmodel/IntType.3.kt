package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures Int for fastjson; the fallback conversion compares against it.
 */
class IntType : TypeReference<Int>()

package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures String for fastjson; the fallback conversion compares against it.
 */
class StringType : TypeReference<String>()

package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures Long for fastjson; the fallback conversion compares against it.
 */
class LongType : TypeReference<Long>()

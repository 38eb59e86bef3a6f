package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Compared against the target type to select Long conversion, with 0L for null.
 */
class LongType : TypeReference<Long>()

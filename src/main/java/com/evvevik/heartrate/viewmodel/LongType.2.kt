package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures Long so a target type can be compared against it.
 */
class LongType: TypeReference<Long>()

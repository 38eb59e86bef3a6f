package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures String so a target type can be compared against it.
 */
class StringType: TypeReference<String>()

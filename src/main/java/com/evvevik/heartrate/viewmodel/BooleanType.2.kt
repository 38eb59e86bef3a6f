package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures Boolean so a target type can be compared against it.
 */
class BooleanType:TypeReference<Boolean>()

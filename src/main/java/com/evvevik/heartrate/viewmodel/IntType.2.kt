package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures Int so a target type can be compared against it.
 */
class IntType:TypeReference<Int>()

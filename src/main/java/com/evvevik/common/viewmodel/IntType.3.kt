package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Its type is Int; a match selects toInt() with a default of 0.
 */
class IntType: TypeReference<Int>()

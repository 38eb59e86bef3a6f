package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Its type is Boolean; a match selects toBoolean() with a default of false.
 */
class BooleanType: TypeReference<Boolean>()

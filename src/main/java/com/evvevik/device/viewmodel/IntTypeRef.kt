package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * class TypeReference for fastjson Int
 */
class IntTypeRef: TypeReference<Int>()

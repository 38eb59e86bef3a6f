package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * class TypeReference for fastjson Long
 */
class LongTypeRef: TypeReference<Long>()

package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * This matches a Boolean target; any text other than "true" converts to false.
 */
class BooleanTypeRef: TypeReference<Boolean>()

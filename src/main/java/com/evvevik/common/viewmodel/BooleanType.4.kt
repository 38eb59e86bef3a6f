package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Type token for Boolean, matched against mType to pick toBoolean conversion.
 */
internal class BooleanType : TypeReference<Boolean>()

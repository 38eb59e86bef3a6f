package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Resolves to Integer; matched with LiveDataIntType for Int conversion.
 */
internal class IntType : TypeReference<Int>()

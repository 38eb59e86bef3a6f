package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Type token for Int, matched against mType to pick toInt conversion.
 */
internal class IntegerType : TypeReference<Int>()

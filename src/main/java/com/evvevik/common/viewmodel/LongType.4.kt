package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Type token for Long, matched against mType to pick toLong conversion.
 */
internal class LongType : TypeReference<Long>()

package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Type token for String, matched against mType to return text as-is.
 */
internal class StringType : TypeReference<String>()

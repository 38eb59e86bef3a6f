package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Nullable String type; a null rawData in this branch gives "".
 */
internal class StringTypeRef : TypeReference<String?>()

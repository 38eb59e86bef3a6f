package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Nullable Long type; a null rawData in this branch gives 0L.
 */
internal class LongTypeRef : TypeReference<Long?>()

package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Nullable Boolean type; a null rawData in this branch gives false.
 */
internal class BooleanTypeRef : TypeReference<Boolean?>()

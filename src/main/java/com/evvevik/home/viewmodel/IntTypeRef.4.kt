package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Nullable Int type; a null rawData in this branch gives 0.
 */
internal class IntTypeRef : TypeReference<Int?>()

package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Plain Boolean case compared against the fallback type in the when.
 */
internal class BooleanTypeRef : TypeReference<Boolean>()

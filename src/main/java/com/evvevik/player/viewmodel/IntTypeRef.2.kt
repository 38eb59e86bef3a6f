package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Plain Int case compared against the fallback type in the when.
 */
internal class IntTypeRef : TypeReference<Int>()

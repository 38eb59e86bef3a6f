package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Plain String case compared against the fallback type in the when.
 */
internal class StringTypeRef : TypeReference<String>()

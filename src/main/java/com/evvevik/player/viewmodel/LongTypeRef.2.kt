package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Plain Long case compared against the fallback type in the when.
 */
internal class LongTypeRef : TypeReference<Long>()

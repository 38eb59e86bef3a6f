package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Boxed Long Type; a match makes the fallback parse data with toLong().
 */
internal class LongTypeRef : TypeReference<Long>()

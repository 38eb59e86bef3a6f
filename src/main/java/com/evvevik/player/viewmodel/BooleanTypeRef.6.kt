package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Yields the same Boolean Type as the other Boolean references.
 */
internal class BooleanTypeRef : TypeReference<Boolean>()

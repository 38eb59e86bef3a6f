package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * The subclass keeps Boolean as the generic argument fastjson reads.
 */
private class BooleanTypeRef : TypeReference<Boolean>()

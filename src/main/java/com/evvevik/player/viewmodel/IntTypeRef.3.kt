package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * The subclass keeps Int as the generic argument fastjson reads.
 */
private class IntTypeRef : TypeReference<Int>()

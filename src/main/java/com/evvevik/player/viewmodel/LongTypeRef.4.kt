package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * The subclass keeps Long as the generic argument fastjson reads.
 */
private class LongTypeRef : TypeReference<Long>()

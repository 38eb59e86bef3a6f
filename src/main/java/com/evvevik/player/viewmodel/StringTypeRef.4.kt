package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * The subclass keeps String as the generic argument fastjson reads.
 */
private class StringTypeRef : TypeReference<String>()

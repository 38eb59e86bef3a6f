package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * This subclass keeps Boolean as its generic type argument for fastjson.
 */
class BooleanTypeRef : TypeReference<Boolean>() {
}

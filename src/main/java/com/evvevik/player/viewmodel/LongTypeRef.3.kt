package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * This subclass keeps Long as its generic type argument for fastjson.
 */
class LongTypeRef : TypeReference<Long>() {

}

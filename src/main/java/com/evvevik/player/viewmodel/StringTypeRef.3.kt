package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * This subclass keeps String as its generic type argument for fastjson.
 */
class StringTypeRef : TypeReference<String>(){

}

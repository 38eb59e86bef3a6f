package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * A match with this boxed Int type converts the raw text with toInt.
 */
class IntType: TypeReference<Int>()

package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * A match with this boxed Boolean type converts the raw text with toBoolean.
 */
class BooleanType: TypeReference<Boolean>()

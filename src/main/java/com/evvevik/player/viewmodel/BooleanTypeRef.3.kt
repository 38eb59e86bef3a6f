package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

/** Captures java.lang.Boolean. */
internal class BooleanTypeRef : TypeReference<Boolean>()

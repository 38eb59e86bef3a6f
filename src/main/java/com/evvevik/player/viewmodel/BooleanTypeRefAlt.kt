package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

// fastjson 泛型类型标识
private class BooleanTypeRefAlt : TypeReference<Boolean>()

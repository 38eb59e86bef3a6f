package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

// 内部类型标识，用于保持与 fastjson 的精确类型解析
private class BooleanTypeRefOther : TypeReference<Boolean>()

package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference

/** Int 对应的 TypeReference，用于获取对应的 Type */
class PayStatusIntTypeRef : TypeReference<Int>()

package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference

/** Boolean 对应的 TypeReference，用于获取对应的 Type */
class PayStatusBooleanValueTypeRef : TypeReference<Boolean>()

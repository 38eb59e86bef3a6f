package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference

/** Boolean 对应的 TypeReference，用于按目标类型转换 data */
class PayStatusBooleanDataTypeRef : TypeReference<Boolean>()

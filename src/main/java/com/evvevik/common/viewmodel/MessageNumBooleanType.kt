package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

// Boolean类型的类型引用类
class MessageNumBooleanType : TypeReference<Boolean?>()

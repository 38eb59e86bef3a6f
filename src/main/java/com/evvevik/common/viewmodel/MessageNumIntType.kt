package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

// Int类型的类型引用类
class MessageNumIntType : TypeReference<Int?>()

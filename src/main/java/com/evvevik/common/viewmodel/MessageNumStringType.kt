package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

// String类型的类型引用类
class MessageNumStringType : TypeReference<String?>()

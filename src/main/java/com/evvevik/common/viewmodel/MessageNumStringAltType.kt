package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

// String类型的替代类型引用类
class MessageNumStringAltType : TypeReference<String?>()

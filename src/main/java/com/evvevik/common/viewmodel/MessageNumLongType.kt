package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

// Long类型的类型引用类
class MessageNumLongType : TypeReference<Long?>()

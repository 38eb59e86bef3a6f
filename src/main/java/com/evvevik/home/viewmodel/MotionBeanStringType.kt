package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference

//记忆 String
class MotionBeanStringType : TypeReference<String>()

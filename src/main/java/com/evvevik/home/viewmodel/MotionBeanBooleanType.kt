package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference

//记忆 Boolean
class MotionBeanBooleanType : TypeReference<Boolean>()

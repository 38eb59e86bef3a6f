package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference

//记忆 Int
class MotionBeanIntType : TypeReference<Int>()

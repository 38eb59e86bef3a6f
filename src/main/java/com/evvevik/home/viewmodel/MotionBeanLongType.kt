package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference

//记忆 Long
class MotionBeanLongType : TypeReference<Long>()

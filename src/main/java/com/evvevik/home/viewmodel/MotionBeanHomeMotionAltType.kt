package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.home.bean.HomeMotionBean

//记忆 HomeMotionBean
class MotionBeanHomeMotionAltType : TypeReference<HomeMotionBean>()

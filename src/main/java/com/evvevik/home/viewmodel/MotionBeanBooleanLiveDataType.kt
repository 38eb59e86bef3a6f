package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

//记忆 MutableLiveData<Boolean>
class MotionBeanBooleanLiveDataType : TypeReference<MutableLiveData<Boolean>>()

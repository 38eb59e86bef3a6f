package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

// LiveData Long类型的类型引用类
class MessageNumLiveLongType : TypeReference<MutableLiveData<Long?>>()

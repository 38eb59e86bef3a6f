package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

// LiveData String类型的类型引用类
class MessageNumLiveStringType : TypeReference<MutableLiveData<String?>>()

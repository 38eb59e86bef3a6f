package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

// LiveData Int类型的类型引用类
class MessageNumLiveIntType : TypeReference<MutableLiveData<Int?>>()

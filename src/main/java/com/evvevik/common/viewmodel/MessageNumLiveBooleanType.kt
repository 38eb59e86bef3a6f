package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

// LiveData Boolean类型的类型引用类
class MessageNumLiveBooleanType : TypeReference<MutableLiveData<Boolean?>>()

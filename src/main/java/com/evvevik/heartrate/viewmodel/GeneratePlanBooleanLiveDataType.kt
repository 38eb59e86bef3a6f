package com.evvevik.heartrate.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Boolean MutableLiveData 的 TypeReference
 */
class GeneratePlanBooleanLiveDataType : TypeReference<MutableLiveData<Boolean>>()

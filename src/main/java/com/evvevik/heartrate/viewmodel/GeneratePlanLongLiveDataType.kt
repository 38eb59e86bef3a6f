package com.evvevik.heartrate.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Long MutableLiveData 的 TypeReference
 */
class GeneratePlanLongLiveDataType : TypeReference<MutableLiveData<Long>>()

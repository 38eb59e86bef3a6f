package com.evvevik.heartrate.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Int MutableLiveData 的 TypeReference
 */
class GeneratePlanIntLiveDataType : TypeReference<MutableLiveData<Int>>()

package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Named subclass capturing MutableLiveData<Boolean> for fastjson generic type resolution.
 */
class MutableLiveDataBooleanTypeReference : TypeReference<MutableLiveData<Boolean>>()

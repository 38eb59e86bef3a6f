package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Named subclass capturing MutableLiveData<Long> for fastjson generic type resolution.
 */
class MutableLiveDataLongTypeReference : TypeReference<MutableLiveData<Long>>()

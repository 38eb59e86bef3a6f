package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Captures MutableLiveData<String?>, with a nullable String element.
 */
class MutableLiveDataStringTypeReference : TypeReference<MutableLiveData<String?>>()

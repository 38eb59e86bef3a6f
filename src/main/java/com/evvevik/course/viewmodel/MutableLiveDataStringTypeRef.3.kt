package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * The subclass keeps MutableLiveData<String> available at runtime for fastjson's generic parsing.
 */
class MutableLiveDataStringTypeRef : TypeReference<MutableLiveData<String>>()

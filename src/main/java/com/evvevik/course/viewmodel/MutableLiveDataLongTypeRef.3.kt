package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * The subclass keeps MutableLiveData<Long> available at runtime for fastjson's generic parsing.
 */
class MutableLiveDataLongTypeRef : TypeReference<MutableLiveData<Long>>()

package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * The subclass keeps MutableLiveData<Boolean> available at runtime for fastjson's generic parsing.
 */
class MutableLiveDataBooleanTypeRef : TypeReference<MutableLiveData<Boolean>>()

package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * The subclass keeps MutableLiveData<Int> available at runtime for fastjson's generic parsing.
 */
class MutableLiveDataIntTypeRef : TypeReference<MutableLiveData<Int>>()

package com.evvevik.share.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Keeps MutableLiveData of Long, generic argument included, readable by fastjson.
 */
class MutableLiveDataLongTypeRef : TypeReference<MutableLiveData<Long>?>()

package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Keeps MutableLiveData<Long> as a runtime Type despite generic erasure.
 */
class SearchMrkHeartLongLiveDataType : TypeReference<MutableLiveData<Long>>() {}

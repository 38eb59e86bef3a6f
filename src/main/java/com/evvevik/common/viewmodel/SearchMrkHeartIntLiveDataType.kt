package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Keeps MutableLiveData<Int> as a runtime Type despite generic erasure.
 */
class SearchMrkHeartIntLiveDataType : TypeReference<MutableLiveData<Int>>() {}

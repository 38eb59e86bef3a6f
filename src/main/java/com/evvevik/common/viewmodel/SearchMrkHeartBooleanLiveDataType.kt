package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Keeps MutableLiveData<Boolean> as a runtime Type despite generic erasure.
 */
class SearchMrkHeartBooleanLiveDataType : TypeReference<MutableLiveData<Boolean>>() {}

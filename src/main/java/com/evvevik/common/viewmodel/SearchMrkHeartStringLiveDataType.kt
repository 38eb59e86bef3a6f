package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Keeps MutableLiveData<String> as a runtime Type despite generic erasure.
 */
class SearchMrkHeartStringLiveDataType : TypeReference<MutableLiveData<String>>() {}

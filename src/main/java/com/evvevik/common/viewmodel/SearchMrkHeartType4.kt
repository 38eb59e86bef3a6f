package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Keeps MutableLiveData<Int> as a runtime Type despite generic erasure.
 */
class SearchMrkHeartType4 : TypeReference<MutableLiveData<Int>>() {}

package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Keeps MutableLiveData<Boolean> as a runtime Type despite generic erasure.
 */
class SearchMrkHeartType10 : TypeReference<MutableLiveData<Boolean>>() {}

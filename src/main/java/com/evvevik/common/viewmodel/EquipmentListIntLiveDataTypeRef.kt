package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * The subclass keeps MutableLiveData<Int> readable at runtime for fastjson parsing.
 */
private class EquipmentListIntLiveDataTypeRef : TypeReference<MutableLiveData<Int>>() {}

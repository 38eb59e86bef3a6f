package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * The subclass keeps MutableLiveData<Long> readable at runtime for fastjson parsing.
 */
private class EquipmentListLongLiveDataTypeRef : TypeReference<MutableLiveData<Long>>() {}

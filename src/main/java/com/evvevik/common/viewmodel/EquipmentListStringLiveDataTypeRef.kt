package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * The subclass keeps MutableLiveData<String> readable at runtime for fastjson parsing.
 */
private class EquipmentListStringLiveDataTypeRef : TypeReference<MutableLiveData<String>>() {}

package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * The subclass keeps MutableLiveData<Boolean> readable at runtime for fastjson parsing.
 */
private class EquipmentListBooleanLiveDataTypeRef : TypeReference<MutableLiveData<Boolean>>() {}

/*
 * A Fastjson type token for deserializing a MutableLiveData of Boolean.
 */
package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class UpgradeAndMedalDataBooleanLiveDataTypeRef : TypeReference<MutableLiveData<Boolean>>()

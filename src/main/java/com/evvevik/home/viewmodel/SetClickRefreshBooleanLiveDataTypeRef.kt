/*
 * Captures MutableLiveData<Boolean> through a TypeReference subclass, readable via getType.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class SetClickRefreshBooleanLiveDataTypeRef : TypeReference<MutableLiveData<Boolean>>() {}

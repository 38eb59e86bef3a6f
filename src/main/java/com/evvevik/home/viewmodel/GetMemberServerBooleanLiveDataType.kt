/*
 * Captures MutableLiveData<Boolean> as a runtime Type through fastjson's TypeReference
 * subclassing.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class GetMemberServerBooleanLiveDataType : TypeReference<MutableLiveData<Boolean>>()

/*
 * fastjson type token for MutableLiveData<Boolean>, matched alongside BooleanType in
 * PayAutoInfoRequest.
 */
package com.evvevik.vip.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class LiveBooleanType : TypeReference<MutableLiveData<Boolean>>()

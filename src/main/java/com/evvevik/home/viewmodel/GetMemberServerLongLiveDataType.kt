/*
 * Captures MutableLiveData<Long> at runtime despite erasure, for fastjson's TypeReference.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class GetMemberServerLongLiveDataType: TypeReference<MutableLiveData<Long>>()

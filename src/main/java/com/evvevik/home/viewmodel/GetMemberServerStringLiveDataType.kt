/*
 * Captures MutableLiveData<String?>; nullability is dropped, leaving MutableLiveData<String> at
 * runtime.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class GetMemberServerStringLiveDataType: TypeReference<MutableLiveData<String?>>()

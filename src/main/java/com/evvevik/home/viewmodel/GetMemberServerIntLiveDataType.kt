/*
 * Captures MutableLiveData<Int?>; the nullable Int appears at runtime as java.lang.Integer.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class GetMemberServerIntLiveDataType : TypeReference<MutableLiveData<Int?>>()

/*
 * Captures MutableLiveData<Int> as a runtime generic type for fastjson.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class UserDataIntLiveDataTypeRef : TypeReference<MutableLiveData<Int>>()

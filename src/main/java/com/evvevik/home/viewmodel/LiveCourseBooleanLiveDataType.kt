/*
 * Captures the MutableLiveData<Boolean> generic type so fastjson keeps its type argument.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class LiveCourseBooleanLiveDataType : TypeReference<MutableLiveData<Boolean>>()

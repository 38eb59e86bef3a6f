/*
 * Captures the generic type MutableLiveData<Int> for fastjson through TypeReference.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class MutableLiveDataIntType : TypeReference<MutableLiveData<Int>>()

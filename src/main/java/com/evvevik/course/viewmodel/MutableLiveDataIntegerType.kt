/*
 * Holds MutableLiveData<Int> as a TypeReference, so its full generic type is kept.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class MutableLiveDataIntegerType : TypeReference<MutableLiveData<Int>>()

/*
 * Holds MutableLiveData<Long> as a TypeReference, so its full generic type is kept.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class MutableLiveDataLongType : TypeReference<MutableLiveData<Long>>()

/*
 * Captures MutableLiveData<String> as a runtime generic Type through fastjson TypeReference
 * subclassing.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class CourseMakeStringLiveDataType : TypeReference<MutableLiveData<String>>()

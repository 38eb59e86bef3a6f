/*
 * Fastjson type token capturing MutableLiveData of Boolean as a reusable class.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class MutableLiveDataBooleanTypeReference : TypeReference<MutableLiveData<Boolean>>()

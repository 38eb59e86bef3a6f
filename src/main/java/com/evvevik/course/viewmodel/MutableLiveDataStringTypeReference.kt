/*
 * Fastjson type token capturing MutableLiveData of String as a reusable class.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class MutableLiveDataStringTypeReference : TypeReference<MutableLiveData<String>>()

/*
 * Fastjson type token capturing MutableLiveData of Long as a reusable class.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class MutableLiveDataLongTypeReference : TypeReference<MutableLiveData<Long>>()

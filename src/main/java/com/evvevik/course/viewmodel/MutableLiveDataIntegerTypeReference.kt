/*
 * Fastjson type token capturing MutableLiveData of Int as a reusable class.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class MutableLiveDataIntegerTypeReference : TypeReference<MutableLiveData<Int>>()

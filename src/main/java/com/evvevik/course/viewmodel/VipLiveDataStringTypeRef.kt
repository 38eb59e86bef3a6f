/*
 * Fastjson type token that captures the generic type MutableLiveData<String>.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class VipLiveDataStringTypeRef : TypeReference<MutableLiveData<String>>()

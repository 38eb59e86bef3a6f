/*
 * Fastjson type token that captures the generic type MutableLiveData<Long>.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class VipLiveDataLongTypeRef : TypeReference<MutableLiveData<Long>>()

/*
 * Fastjson type token that captures the generic type MutableLiveData<Boolean>.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class VipLiveDataBooleanTypeRef : TypeReference<MutableLiveData<Boolean>>()

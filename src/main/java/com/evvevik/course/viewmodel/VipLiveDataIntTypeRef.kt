/*
 * Fastjson type token that captures the generic type MutableLiveData<Int>.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class VipLiveDataIntTypeRef : TypeReference<MutableLiveData<Int>>()

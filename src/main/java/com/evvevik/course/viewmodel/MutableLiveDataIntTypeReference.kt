/*
 * Fastjson type token that keeps the full generic MutableLiveData<Int> type.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class MutableLiveDataIntTypeReference : TypeReference<MutableLiveData<Int>>()

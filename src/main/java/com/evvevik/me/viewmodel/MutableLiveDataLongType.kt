/*
 * Fastjson type token for MutableLiveData<Long>, compared against declared result types.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class MutableLiveDataLongType : TypeReference<MutableLiveData<Long>>()

/*
 * Fastjson type token for MutableLiveData<String>, compared against declared result types.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class MutableLiveDataStringType : TypeReference<MutableLiveData<String>>()

/*
 * Captures MutableLiveData<Int> as a generic type token for fastjson.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class MutableLiveDataIntTypeRef : TypeReference<MutableLiveData<Int>>()

/*
 * fastjson type token for MutableLiveData<String>, matched alongside StringType in
 * PayAutoInfoRequest.
 */
package com.evvevik.vip.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class LiveStringType : TypeReference<MutableLiveData<String>>()

/*
 * fastjson type token for MutableLiveData<Int>, matched alongside IntType in PayAutoInfoRequest.
 */
package com.evvevik.vip.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class LiveIntType : TypeReference<MutableLiveData<Int>>()

/*
 * fastjson type token for MutableLiveData<Long>, matched alongside LongType in PayAutoInfoRequest.
 */
package com.evvevik.vip.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class LiveLongType : TypeReference<MutableLiveData<Long>>()

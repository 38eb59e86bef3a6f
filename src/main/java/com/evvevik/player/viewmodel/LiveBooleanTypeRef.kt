package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/** Captures androidx.lifecycle.MutableLiveData<java.lang.Boolean>. */
internal class LiveBooleanTypeRef : TypeReference<MutableLiveData<Boolean>>()

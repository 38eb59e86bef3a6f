package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * MutableLiveData<Boolean> Type; a match makes the fallback parse with toBoolean(), defaulting to
 * false.
 */
internal class LiveDataBooleanTypeRef : TypeReference<MutableLiveData<Boolean>>()

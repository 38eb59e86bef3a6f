package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * MutableLiveData<String> Type, grouped with StringTypeRef in the fallback's when branch.
 */
internal class LiveDataStringTypeRef : TypeReference<MutableLiveData<String>>()

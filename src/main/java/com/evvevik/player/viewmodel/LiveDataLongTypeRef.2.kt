package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * MutableLiveData<Long> Type, grouped with LongTypeRef in the fallback's when branch.
 */
internal class LiveDataLongTypeRef : TypeReference<MutableLiveData<Long>>()

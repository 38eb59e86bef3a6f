package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Matched in the fallback branch together with LongTypeRef; rawData becomes Long.
 */
internal class MutableLiveDataLongTypeRef : TypeReference<MutableLiveData<Long?>?>()

package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Matched in the fallback branch together with BooleanTypeRef; rawData becomes Boolean.
 */
internal class MutableLiveDataBooleanTypeRef : TypeReference<MutableLiveData<Boolean?>?>()

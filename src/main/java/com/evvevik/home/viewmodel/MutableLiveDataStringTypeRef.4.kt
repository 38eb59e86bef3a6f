package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Matched in the fallback branch together with StringTypeRef; rawData is used as is.
 */
internal class MutableLiveDataStringTypeRef : TypeReference<MutableLiveData<String?>?>()

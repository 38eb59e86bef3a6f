package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Matched in the fallback branch together with IntTypeRef; rawData becomes Int.
 */
internal class MutableLiveDataIntTypeRef : TypeReference<MutableLiveData<Int?>?>()

/*
 * Holds the generic type MutableLiveData<Long?> as a fastjson TypeReference.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

internal open class LongLiveDataType : TypeReference<MutableLiveData<Long?>?>()

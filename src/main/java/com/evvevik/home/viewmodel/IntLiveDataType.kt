/*
 * Holds the generic type MutableLiveData<Int?> as a fastjson TypeReference.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

internal open class IntLiveDataType : TypeReference<MutableLiveData<Int?>?>()

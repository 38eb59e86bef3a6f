/*
 * Holds the generic type MutableLiveData<Boolean?> as a fastjson TypeReference.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

internal open class BooleanLiveDataType : TypeReference<MutableLiveData<Boolean?>?>()

/*
 * Holds the generic type MutableLiveData<String?> as a fastjson TypeReference.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

internal open class StringLiveDataType : TypeReference<MutableLiveData<String?>?>()

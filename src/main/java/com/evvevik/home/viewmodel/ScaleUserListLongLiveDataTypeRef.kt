/*
 * File-private TypeReference keeping MutableLiveData<Long> readable despite erasure.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

private class ScaleUserListLongLiveDataTypeRef : TypeReference<MutableLiveData<Long>>()

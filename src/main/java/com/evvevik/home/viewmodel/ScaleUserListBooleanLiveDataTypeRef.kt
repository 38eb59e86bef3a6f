/*
 * File-private TypeReference capturing MutableLiveData<Boolean> as a runtime parameterized Type.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

private class ScaleUserListBooleanLiveDataTypeRef : TypeReference<MutableLiveData<Boolean>>()

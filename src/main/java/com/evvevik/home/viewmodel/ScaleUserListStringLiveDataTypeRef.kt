/*
 * File-private TypeReference capturing MutableLiveData<String> for fastjson at runtime.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

private class ScaleUserListStringLiveDataTypeRef : TypeReference<MutableLiveData<String>>()

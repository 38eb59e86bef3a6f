/*
 * File-private TypeReference for MutableLiveData<Int>, its argument being java.lang.Integer.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

private class ScaleUserListIntLiveDataTypeRef : TypeReference<MutableLiveData<Int>>()

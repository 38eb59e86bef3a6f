/*
 * File-private type token holding MutableLiveData<Boolean>, usable only inside this file.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

private class PowerTestEnterBooleanLiveDataTypeRef : TypeReference<MutableLiveData<Boolean>>()

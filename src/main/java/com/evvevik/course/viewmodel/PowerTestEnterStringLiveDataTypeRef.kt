/*
 * File-private type token holding MutableLiveData<String>, usable only inside this file.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

private class PowerTestEnterStringLiveDataTypeRef : TypeReference<MutableLiveData<String>>()

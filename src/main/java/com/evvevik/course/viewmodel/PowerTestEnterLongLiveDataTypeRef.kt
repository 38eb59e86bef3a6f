/*
 * File-private type token holding MutableLiveData<Long>, usable only inside this file.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

private class PowerTestEnterLongLiveDataTypeRef : TypeReference<MutableLiveData<Long>>()

/*
 * Fastjson type token capturing MutableLiveData<String> with its full generic argument.
 */
package com.evvevik.plan.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

internal class CalendarStringLiveDataType : TypeReference<MutableLiveData<String>>()

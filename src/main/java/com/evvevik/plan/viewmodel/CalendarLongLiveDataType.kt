/*
 * Fastjson type token capturing MutableLiveData<Long> with its full generic argument.
 */
package com.evvevik.plan.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

internal class CalendarLongLiveDataType : TypeReference<MutableLiveData<Long>>()

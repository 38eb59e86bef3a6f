/*
 * Fastjson type token capturing MutableLiveData<Int> with its full generic argument.
 */
package com.evvevik.plan.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

internal class CalendarIntLiveDataType : TypeReference<MutableLiveData<Int>>()

/*
 * Fastjson type token capturing MutableLiveData<Boolean> with its full generic argument.
 */
package com.evvevik.plan.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

internal class CalendarBooleanLiveDataType : TypeReference<MutableLiveData<Boolean>>()

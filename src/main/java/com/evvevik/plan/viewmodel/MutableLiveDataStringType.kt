/*
 * A MutableLiveData<String> type token, checked by the calendar request's type branches.
 */
package com.evvevik.plan.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class MutableLiveDataStringType: TypeReference<MutableLiveData<String>>()

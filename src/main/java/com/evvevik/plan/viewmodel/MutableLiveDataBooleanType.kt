/*
 * A MutableLiveData<Boolean> type token, checked by the calendar request's type branches.
 */
package com.evvevik.plan.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class MutableLiveDataBooleanType: TypeReference<MutableLiveData<Boolean>>()

/*
 * Holds the MutableLiveData<Boolean> type for comparisons against response target types.
 */
package com.evvevik.share.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class LiveDataBooleanType : TypeReference<MutableLiveData<Boolean>>()

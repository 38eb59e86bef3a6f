/*
 * Holds the MutableLiveData<String> type for comparisons against response target types.
 */
package com.evvevik.share.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class LiveDataStringType : TypeReference<MutableLiveData<String>>()

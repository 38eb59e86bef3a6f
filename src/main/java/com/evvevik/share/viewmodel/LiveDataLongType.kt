/*
 * Holds the MutableLiveData<Long> type for comparisons against response target types.
 */
package com.evvevik.share.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class LiveDataLongType : TypeReference<MutableLiveData<Long>>()

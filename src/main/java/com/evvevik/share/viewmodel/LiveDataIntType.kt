/*
 * Holds the MutableLiveData<Int> type for comparisons against response target types.
 */
package com.evvevik.share.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class LiveDataIntType : TypeReference<MutableLiveData<Int>>()

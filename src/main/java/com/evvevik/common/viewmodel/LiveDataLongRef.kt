/*
 * Captures the full generic type MutableLiveData<Long> for fastjson type lookups.
 */
package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

private class LiveDataLongRef : TypeReference<MutableLiveData<Long>>()

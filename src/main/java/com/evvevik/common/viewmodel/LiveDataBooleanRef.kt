/*
 * Captures the full generic type MutableLiveData<Boolean> for fastjson type lookups.
 */
package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

private class LiveDataBooleanRef : TypeReference<MutableLiveData<Boolean>>()

/*
 * Captures the full generic type MutableLiveData<String> for fastjson type lookups.
 */
package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

private class LiveDataStringRef : TypeReference<MutableLiveData<String>>()

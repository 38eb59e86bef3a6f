/*
 * Captures the full generic type MutableLiveData<Int> for fastjson type lookups.
 */
package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

private class LiveDataIntRef : TypeReference<MutableLiveData<Int>>()

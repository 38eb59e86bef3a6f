/*
 * Keeps the full MutableLiveData<Int> type, including its argument, past erasure for fastjson type
 * resolution.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

private class BindScaleFatLiveDataInt : TypeReference<MutableLiveData<Int>>()

/*
 * Keeps the full MutableLiveData<String> type, including its argument, past erasure for fastjson
 * type resolution.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

private class BindScaleFatLiveDataString : TypeReference<MutableLiveData<String>>()

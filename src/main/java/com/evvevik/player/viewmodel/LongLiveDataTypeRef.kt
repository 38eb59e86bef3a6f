/*
 * Private fastjson TypeReference subclass that captures the generic type MutableLiveData<Long>.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

private class LongLiveDataTypeRef : TypeReference<MutableLiveData<Long>>()

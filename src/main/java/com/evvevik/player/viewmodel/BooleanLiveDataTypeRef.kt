/*
 * Private fastjson TypeReference subclass that captures the generic type MutableLiveData<Boolean>.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

private class BooleanLiveDataTypeRef : TypeReference<MutableLiveData<Boolean>>()

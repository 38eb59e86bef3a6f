/*
 * Private fastjson TypeReference subclass that captures the generic type MutableLiveData<String>.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

private class StringLiveDataTypeRef : TypeReference<MutableLiveData<String>>()

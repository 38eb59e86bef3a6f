/*
 * Private fastjson TypeReference subclass that captures the generic type MutableLiveData<Int>.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

private class IntLiveDataTypeRef : TypeReference<MutableLiveData<Int>>()

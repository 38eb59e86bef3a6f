/*
 * Captures MutableLiveData<String> for fastjson, so the String argument survives erasure.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class GetSettingStringLiveDataTypeRef: TypeReference<MutableLiveData<String>>()

/*
 * Captures MutableLiveData<Long> for fastjson, keeping its Long argument despite erasure.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class GetSettingLongLiveDataTypeRef: TypeReference<MutableLiveData<Long>>()

/*
 * Captures MutableLiveData<Boolean> for fastjson, keeping the Boolean argument after erasure.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class MallBooleanLiveDataTypeRef :
    TypeReference<MutableLiveData<Boolean>>() {}

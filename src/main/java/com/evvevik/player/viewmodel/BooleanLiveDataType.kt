/*
 * Captures MutableLiveData<Boolean> as a fastjson TypeReference, keeping its generic argument.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

internal class BooleanLiveDataType: TypeReference<MutableLiveData<Boolean>>()

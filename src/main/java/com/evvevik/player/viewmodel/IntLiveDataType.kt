/*
 * Captures MutableLiveData<Int> as a fastjson TypeReference, keeping its generic argument.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

internal class IntLiveDataType: TypeReference<MutableLiveData<Int>>()

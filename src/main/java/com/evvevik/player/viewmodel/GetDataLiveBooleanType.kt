/*
 * Captures MutableLiveData<Boolean> through subclassing, so the Boolean argument is not erased.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class GetDataLiveBooleanType: TypeReference<MutableLiveData<Boolean>>()

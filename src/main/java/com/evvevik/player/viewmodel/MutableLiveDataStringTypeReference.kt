/*
 * Captures MutableLiveData<String> as a fastjson Type for use in type-based branching.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class MutableLiveDataStringTypeReference : TypeReference<MutableLiveData<String>>()

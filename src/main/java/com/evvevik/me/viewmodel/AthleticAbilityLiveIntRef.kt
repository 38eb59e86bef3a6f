/*
 * Captures MutableLiveData<Int> as a fastjson TypeReference, keeping its type argument past
 * erasure.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class AthleticAbilityLiveIntRef : TypeReference<MutableLiveData<Int>>()

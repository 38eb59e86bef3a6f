/*
 * Provides a fastjson Type token for MutableLiveData<Int>, compared against expected types.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class MutableIntLiveDataType : TypeReference<MutableLiveData<Int>>() {}

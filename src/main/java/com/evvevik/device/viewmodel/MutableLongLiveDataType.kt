/*
 * Provides a fastjson Type token for MutableLiveData<Long>, compared against expected types.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class MutableLongLiveDataType : TypeReference<MutableLiveData<Long>>() {}

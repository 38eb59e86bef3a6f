/*
 * Provides a fastjson Type token for MutableLiveData<String>, compared against expected types.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class MutableStringLiveDataType : TypeReference<MutableLiveData<String>>() {}

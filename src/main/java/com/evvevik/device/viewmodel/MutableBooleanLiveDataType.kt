/*
 * Provides a fastjson Type token for MutableLiveData<Boolean>, compared against expected types.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class MutableBooleanLiveDataType : TypeReference<MutableLiveData<Boolean>>() {}

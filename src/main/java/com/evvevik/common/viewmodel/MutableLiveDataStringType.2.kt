package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * The captured Type keeps no trace of the nullability on String?.
 */
class MutableLiveDataStringType : TypeReference<MutableLiveData<String?>>()

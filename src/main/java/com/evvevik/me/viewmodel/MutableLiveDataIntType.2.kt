package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Int? becomes java.lang.Integer here, so nullability leaves the captured type unchanged.
 */
class MutableLiveDataIntType : TypeReference<MutableLiveData<Int?>>()

/*
 * Captures `MutableLiveData<Boolean>` as a fastjson type token that survives erasure.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class BannerBeanBooleanLiveDataType: TypeReference<MutableLiveData<Boolean>>()

/*
 * Captures the MutableLiveData<Boolean> generic type for fastjson parsing.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class VipPriceTypeRef10 : TypeReference<MutableLiveData<Boolean>>()

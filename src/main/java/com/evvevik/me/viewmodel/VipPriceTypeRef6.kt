/*
 * Captures the MutableLiveData<Long> generic type for fastjson parsing.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class VipPriceTypeRef6 : TypeReference<MutableLiveData<Long>>()

/*
 * Captures the MutableLiveData<Int> generic type for fastjson parsing.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class VipPriceTypeRef4 : TypeReference<MutableLiveData<Int>>()

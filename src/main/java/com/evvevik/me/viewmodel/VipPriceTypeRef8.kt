/*
 * Captures the MutableLiveData<String> generic type for fastjson parsing.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class VipPriceTypeRef8 : TypeReference<MutableLiveData<String>>()

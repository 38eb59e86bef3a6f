/*
 * Type token for MutableLiveData<String>, built on fastjson's TypeReference.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class RankingBeanStringLiveDataTypeRef : TypeReference<MutableLiveData<String>>() {}

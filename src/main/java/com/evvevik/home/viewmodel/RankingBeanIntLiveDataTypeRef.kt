/*
 * Captures MutableLiveData<Int> with java.lang.Integer as its runtime argument.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class RankingBeanIntLiveDataTypeRef : TypeReference<MutableLiveData<Int>>() {}

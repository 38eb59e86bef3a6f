/*
 * Captures MutableLiveData<Boolean> as a parameterized Type via TypeReference subclassing.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class RankingBeanBooleanLiveDataTypeRef : TypeReference<MutableLiveData<Boolean>>() {}

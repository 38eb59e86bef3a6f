/*
 * Keeps MutableLiveData<Long> readable at runtime through TypeReference's generic superclass.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class RankingBeanLongLiveDataTypeRef : TypeReference<MutableLiveData<Long>>() {}

/*
 * Records MutableLiveData<Long> as a generic argument that fastjson reads at runtime.
 */
package com.evvevik.share.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class FoodBeanLiveLongRef : TypeReference<MutableLiveData<Long>>() {}

/*
 * Captures MutableLiveData<Long> for fastjson, keeping its Long argument despite erasure.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class RouteTrainViewModelMapBeanLongLiveDataType : TypeReference<MutableLiveData<Long>>()

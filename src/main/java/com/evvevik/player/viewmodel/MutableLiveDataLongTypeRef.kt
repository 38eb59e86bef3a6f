/*
 * Named fastjson type token for a MutableLiveData that holds Long values.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class MutableLiveDataLongTypeRef :
    TypeReference<MutableLiveData<Long>>()

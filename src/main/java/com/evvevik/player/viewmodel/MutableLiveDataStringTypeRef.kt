/*
 * Named fastjson type token for a MutableLiveData that holds String values.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class MutableLiveDataStringTypeRef :
    TypeReference<MutableLiveData<String>>()

/*
 * Named fastjson type token for a MutableLiveData that holds Boolean values.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class MutableLiveDataBooleanTypeRef :
    TypeReference<MutableLiveData<Boolean>>()

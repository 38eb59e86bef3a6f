/*
 * Fastjson type token capturing MutableLiveData<String> through this subclass's generic
 * superclass.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class BurnSettlementStringLiveDataType : TypeReference<MutableLiveData<String>>()

/*
 * Fastjson type token capturing MutableLiveData<Boolean> through this subclass's generic
 * superclass.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class BurnSettlementBooleanLiveDataType : TypeReference<MutableLiveData<Boolean>>()

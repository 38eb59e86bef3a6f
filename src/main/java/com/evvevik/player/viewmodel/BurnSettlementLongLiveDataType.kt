/*
 * Fastjson type token capturing MutableLiveData<Long> through this subclass's generic superclass.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class BurnSettlementLongLiveDataType : TypeReference<MutableLiveData<Long>>()

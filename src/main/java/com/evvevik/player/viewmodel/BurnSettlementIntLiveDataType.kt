/*
 * Fastjson type token capturing MutableLiveData<Int> through this subclass's generic superclass.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class BurnSettlementIntLiveDataType : TypeReference<MutableLiveData<Int>>()

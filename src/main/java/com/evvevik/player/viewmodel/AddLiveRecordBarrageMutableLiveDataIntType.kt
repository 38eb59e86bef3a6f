/*
 * Captures MutableLiveData<Int> with its argument kept, as a fastjson type.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

internal class AddLiveRecordBarrageMutableLiveDataIntType : TypeReference<MutableLiveData<Int>>()

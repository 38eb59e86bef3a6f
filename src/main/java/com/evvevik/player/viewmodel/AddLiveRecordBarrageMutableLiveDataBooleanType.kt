/*
 * Captures MutableLiveData<Boolean> with its argument kept, as a fastjson type.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

internal class AddLiveRecordBarrageMutableLiveDataBooleanType : TypeReference<MutableLiveData<Boolean>>()

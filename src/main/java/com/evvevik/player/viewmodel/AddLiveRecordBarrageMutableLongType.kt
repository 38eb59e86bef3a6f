/*
 * Fastjson type token that keeps MutableLiveData<Long> with its generic argument.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class AddLiveRecordBarrageMutableLongType : TypeReference<MutableLiveData<Long>>()

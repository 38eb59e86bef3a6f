/*
 * Fastjson type token that keeps MutableLiveData<String> with its generic argument.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class AddLiveRecordBarrageMutableStringType : TypeReference<MutableLiveData<String>>()

/*
 * Named fastjson type token for a MutableLiveData that holds Int values.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class MutableLiveDataIntTypeRef : TypeReference<MutableLiveData<Int>>()

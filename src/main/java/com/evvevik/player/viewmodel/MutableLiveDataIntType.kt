/*
 * Records the nested type MutableLiveData<Int> so fastjson also sees the Int argument.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class MutableLiveDataIntType : TypeReference<MutableLiveData<Int>>()

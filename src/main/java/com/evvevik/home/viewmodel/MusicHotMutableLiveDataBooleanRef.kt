/*
 * Captures MutableLiveData<Boolean> for the type comparison in parseMusicHot's fallback.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class MusicHotMutableBooleanRef: TypeReference<MutableLiveData<Boolean>>()

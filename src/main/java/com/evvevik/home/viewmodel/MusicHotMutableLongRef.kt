/*
 * Captures MutableLiveData<Long> for the type comparison in parseMusicHot's fallback.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class MusicHotMutableLongRef: TypeReference<MutableLiveData<Long>>()
